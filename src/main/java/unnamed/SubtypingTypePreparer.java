/*
 * Prepares Kotlin types for subtype checks. Captured types are replaced with approximated captured
 * types, and nullable intersection types are rebuilt from their mapped components. Flexible types
 * have both bounds prepared this way. The result, together with the original unwrapped type, is
 * then passed to transformType along with a function reference back to prepareType. Default is a
 * single shared instance of this preparer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubtypingTypePreparer extends TypePreparer {

    /**
     * The one shared instance, created when the class is initialized.
     */
    public static final class Default extends SubtypingTypePreparer {
        public static final Default INSTANCE;

        static {
            Default instance = new Default();
            INSTANCE = instance;
        }
    }

    @Override
    public UnwrappedType prepareType(KotlinTypeMarker type) {
        UnwrappedType initial;
        Intrinsics.checkNotNullParameter(type, "type");
        // Only KotlinType markers are accepted; any other marker throws IllegalArgumentException.
        if (!(type instanceof KotlinType)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        UnwrappedType unwrap = ((KotlinType) type).unwrap();
        if (unwrap instanceof SimpleType) {
            initial = approximate((SimpleType) unwrap);
        } else if (unwrap instanceof FlexibleType) {
            FlexibleType approximate = (FlexibleType) unwrap;
            SimpleType subElement = approximate(approximate.getLowerBound());
            SimpleType exactElement = approximate(approximate.getUpperBound());
            initial = (subElement != approximate.getLowerBound() || exactElement != approximate.getUpperBound())
                    ? FlexibleTypes.create(subElement, exactElement)
                    : unwrap;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // transformType receives the prepared type, the original unwrapped type and a reference
        // back to this method.
        return ContextUtils.transformType(initial, unwrap, new PrepareTypeReference(this));
    }

    /**
     * Returns a new CapturedType for captured constructors and a rebuilt simple type for nullable
     * intersections; any other type is returned unchanged.
     */
    public final SimpleType approximate(SimpleType type) {
        TypeConstructor constructor = type.getConstructor();
        if (constructor instanceof CapturedTypeConstructor) {
            CapturedTypeConstructor typeConstructor = (CapturedTypeConstructor) constructor;
            TypeProjection projection = typeConstructor.getProjection();
            // Only an IN projection supplies a lower type: a captured "in String" gives String as
            // the lower type, while out or invariant projections give none.
            if (projection.getVariance() != Variance.IN_VARIANCE) {
                projection = null;
            }
            UnwrappedType lowerType = null;
            if (projection != null) {
                KotlinType projectionType = projection.getType();
                if (projectionType != null) {
                    lowerType = projectionType.unwrap();
                }
            }
            // The new supertypes are computed once from the unwrapped supertypes and stored on the
            // constructor, so later calls reuse them.
            if (typeConstructor.getNewSupertypes() == null) {
                TypeProjection projection2 = typeConstructor.getProjection();
                Iterable supertypes = typeConstructor.getSupertypeTypes();
                Collection unwrappedSupertypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(supertypes, 10));
                Iterator supertypeIterator = supertypes.iterator();
                while (supertypeIterator.hasNext()) {
                    unwrappedSupertypes.add(((KotlinType) supertypeIterator.next()).unwrap());
                }
                typeConstructor.setNewSupertypes(new CapturedSupertypes(projection2, (List) unwrappedSupertypes, null, 4, null));
            }
            TypeApproximatorMode typeApproximatorMode = TypeApproximatorMode.FOR_SUBTYPING;
            CapturedSupertypes newSupertypes = typeConstructor.getNewSupertypes();
            Intrinsics.checkNotNull(newSupertypes);
            // The result is built in FOR_SUBTYPING mode and keeps the original type's attributes
            // and nullability.
            return new CapturedType(typeApproximatorMode, newSupertypes, lowerType, type.getAttributes(), type.isMarkedNullable(), false, 32, null);
        } else if (!(constructor instanceof IntersectionTypeConstructor) || !type.isMarkedNullable()) {
            return type;
        } else {
            IntersectionTypeConstructor intersectionTypeConstructor = (IntersectionTypeConstructor) constructor;
            Iterable types = intersectionTypeConstructor.getTypes();
            Collection nullableTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
            Iterator typeIterator = types.iterator();
            boolean intersect = false;
            // intersect turns true only if there is at least one component. With no components,
            // the original constructor is used unchanged.
            while (typeIterator.hasNext()) {
                nullableTypes.add(TypeUtils.toTypeArgument((KotlinType) typeIterator.next()));
                intersect = true;
            }
            IntersectionTypeConstructor transformed = null;
            if (intersect) {
                KotlinType alternativeType = intersectionTypeConstructor.getAlternative();
                // A present alternative type is mapped the same way as the components and attached
                // to the new constructor.
                KotlinType newAlternative = alternativeType != null ? TypeUtils.toTypeArgument(alternativeType) : null;
                transformed = new IntersectionTypeConstructor(nullableTypes).withAlternative(newAlternative);
            }
            return (transformed != null ? transformed : intersectionTypeConstructor).makeSimpleType();
        }
    }
}
