/*
 * Implements a context element that carries no data of its own: every context operation is handed
 * to the TaskContext.Element defaults, and its key is the one shared static KEY.
 */
package unnamed;

public final class NoOpContextElement implements TaskContext.Element {
    public static final NoOpContextElement.Key KEY = new NoOpContextElement.Key(null);

    public static final class Key implements TaskContext.Key {
        /**
         * The marker argument is ignored; this constructor only calls the no-argument one, and KEY
         * is built through it with null.
         */
        public Key(ConstructorMarker marker) {
            this();
        }

        public Key() {
        }
    }

    @Override
    public Object fold(Object initial, Func2 operation) {
        return TaskContext.Element.Defaults.fold(this, initial, operation);
    }

    @Override
    public TaskContext minusKey(TaskContext.Key key) {
        return TaskContext.Element.Defaults.minusKey(this, key);
    }

    @Override
    public TaskContext.Element get(TaskContext.Key key) {
        return TaskContext.Element.Defaults.get(this, key);
    }

    @Override
    public TaskContext plus(TaskContext context) {
        return TaskContext.Element.Defaults.plus(this, context);
    }

    @Override
    public TaskContext.Key getKey() {
        return KEY;
    }
}
