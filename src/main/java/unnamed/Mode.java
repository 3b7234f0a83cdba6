/*
 * Int-backed mode constants: START is 0 and END is 1. of passes its int through unchanged and
 * areEqual compares two ints. The Companion getters and the static start() and end() return the
 * same two values.
 */
package unnamed;

public abstract class Mode {
    /**
     * INSTANCE is created before START and END, but the Companion reads them only when its getters
     * are called, so they are set by then.
     */
    public static final Companion INSTANCE = new Companion(null);
    public static final int START = of(0);
    public static final int END = of(1);

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        public final int getStart() {
            return Mode.start();
        }

        public final int getEnd() {
            return Mode.end();
        }

        public Companion() {
        }
    }

    public static final int start() {
        return START;
    }

    public static final int end() {
        return END;
    }

    public static int of(int i) {
        return i;
    }

    public static final boolean areEqual(int i, int other) {
        return i == other;
    }
}
