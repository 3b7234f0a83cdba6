/*
 * A one-argument function bound to a SubtypingTypePreparer receiver, which forwards each call to
 * that receiver's prepareType. prepareType passes it to transformType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PrepareTypeReference extends a24 implements Function1 {
    public PrepareTypeReference(Object functionReference) {
        super(1, functionReference, SubtypingTypePreparer.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;", 0);
    }

    @Override
    public Object invoke(Object object) {
        // The generic entry casts its argument to KotlinTypeMarker before forwarding it.
        return invoke((KotlinTypeMarker) object);
    }

    public final UnwrappedType invoke(KotlinTypeMarker p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((SubtypingTypePreparer) receiver).prepareType(p0);
    }
}
