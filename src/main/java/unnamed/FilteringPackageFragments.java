/*
 * Wraps an Annotations collection so that only annotations whose qualified name passes
 * fqNameFilter are visible. Annotations with no qualified name are always excluded. findAnnotation
 * and hasAnnotation apply the filter to the requested name before asking the delegate. iterator()
 * returns a filtered copy. The inverted flag is read only by isEmpty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteringPackageFragments implements Annotations {
    public final Annotations delegate;
    public final boolean inverted;
    public final UnaryFunction fqNameFilter;

    public FilteringPackageFragments(Annotations delegate, boolean inverted, UnaryFunction fqNameFilter) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(fqNameFilter, "fqNameFilter");
        this.delegate = delegate;
        this.inverted = inverted;
        this.fqNameFilter = fqNameFilter;
    }

    public final boolean isIncluded(AnnotationDescriptor annotation) {
        FqName fqName = annotation.getFqName();
        // A null qualified name short-circuits to false, so the filter is never called with null.
        return fqName != null && ((Boolean) this.fqNameFilter.invoke(fqName)).booleanValue();
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A name that fails the filter answers null without consulting the delegate, even if the
        // delegate holds that annotation.
        if (((Boolean) this.fqNameFilter.invoke(fqName)).booleanValue()) {
            return this.delegate.findAnnotation(fqName);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        Iterable iterable = this.delegate;
        boolean anyIncluded = false;
        // An empty Collection skips iteration entirely, leaving anyIncluded false. Other Iterables
        // are always walked, and the walk stops at the first included annotation.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (isIncluded((AnnotationDescriptor) it.next())) {
                    anyIncluded = true;
                    break;
                }
            }
        }
        // With inverted false this returns whether at least one included annotation exists; with
        // inverted true it returns the opposite. For example, a delegate holding one included
        // annotation gives true, or false when inverted.
        return this.inverted ? !anyIncluded : anyIncluded;
    }

    @Override
    public Iterator iterator() {
        Annotations annotations = this.delegate;
        // The filtered annotations are copied into a new list when iterator() is called. Later
        // changes to the delegate are not seen by this iterator, and its remove only affects the
        // copy.
        ArrayList arrayList = new ArrayList();
        for (Object obj : annotations) {
            AnnotationDescriptor annotation = (AnnotationDescriptor) obj;
            if (isIncluded(annotation)) {
                arrayList.add(obj);
            }
        }
        return arrayList.iterator();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Same filter gate as findAnnotation: a rejected name gives false without querying the
        // delegate.
        if (((Boolean) this.fqNameFilter.invoke(fqName)).booleanValue()) {
            return this.delegate.hasAnnotation(fqName);
        }
        return false;
    }

    public FilteringPackageFragments(Annotations delegate, UnaryFunction fqNameFilter) {
        // The two-argument form always uses inverted = false.
        this(delegate, false, fqNameFilter);
    }
}
