/*
 * An annotation descriptor whose argument map is built once, on first read, through a value from
 * the context's storage.
 */
package unnamed;

import java.util.Map;

public final class LazyAnnotationDescriptor extends lv4 {
    /**
     * Describes the "allValueArguments" property that k reads through delegation.
     */
    public static final d65[] delegatedProperties = {lk8.g(new i48(
            LazyAnnotationDescriptor.class, "allValueArguments",
            "getAllValueArguments()Ljava/util/Map;", 0))};
    public final rw6 lazyValueArguments;

    public LazyAnnotationDescriptor(hv4 annotation, final lj5 context) {
        super(context, annotation, yy9.a.L);
        nt4.f(annotation, "annotation");
        nt4.f(context, "c");
        // The stored value wraps this descriptor in kx4, and no arguments are computed at
        // construction.
        this.lazyValueArguments = context.e().i(new kx4(this));
    }

    public static Map resolveValueArguments(LazyAnnotationDescriptor descriptor) {
        return computeValueArguments(descriptor);
    }

    public static final Map computeValueArguments(LazyAnnotationDescriptor descriptor) {
        // Looks up a mapped argument for this descriptor's c() value.
        jy1 mappedArgument = pv4.a_4.b(descriptor.c());
        Map map;
        if (mappedArgument != null) {
            // The map has exactly one entry, keyed by mv4.a_4.c(), when a mapped argument exists.
            map = h46.f(zua.a(mv4.a_4.c(), mappedArgument));
        } else {
            map = null;
        }
        if (map == null) {
            // Otherwise the map is i46.i() rather than null.
            map = i46.i();
        }
        return map;
    }

    @Override
    public Map k() {
        // Reads the value through g2a.a, described by delegatedProperties[0].
        return (Map) g2a.a(this.lazyValueArguments, this, LazyAnnotationDescriptor.delegatedProperties[0]);
    }
}
