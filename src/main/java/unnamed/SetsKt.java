/*
 * Helpers to create a set builder, finish it, and make a one-element set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class SetsKt {
    public static Set createSetBuilder() {
        return new SetBuilder();
    }

    public static Set build(Set set) {
        Intrinsics.checkNotNullParameter(set, "builder");
        // Only a SetBuilder made by createSetBuilder is accepted; any other Set throws
        // ClassCastException here.
        return ((SetBuilder) set).build();
    }

    public static Set setOf(Object obj) {
        // Collections.singleton returns an immutable set and accepts a null element.
        Set singletonSet = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singletonSet, "singleton(...)");
        return singletonSet;
    }
}
