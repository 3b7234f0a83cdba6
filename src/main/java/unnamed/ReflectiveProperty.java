/*
 * Property reference that gets its reflected form from ReflectionSupport.property1 and forwards
 * getter and delegate lookups to it; invoke reads the value through get.
 */
package unnamed;

public abstract class ReflectiveProperty extends PropertyRef implements KPropertyGetter {
    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedCallable computeReflected() {
        return ReflectionSupport.property1(this);
    }

    @Override
    public KPropertyGetter.Getter getGetter() {
        // getReflected must yield a KPropertyGetter, or this cast fails.
        return ((KPropertyGetter) getReflected()).getGetter();
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((KPropertyGetter) getReflected()).getDelegate(obj);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }
}
