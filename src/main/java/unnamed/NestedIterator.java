/*
 * Walks a tree of elements depth-first in pre-order, where transform maps each element to an
 * iterator over its children, or to null for none. next returns an element and then descends into
 * its children, keeping parent iterators on a stack to return to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NestedIterator implements Iterator, ReadOnlyMarker {
    public Iterator current;
    public final Transform transform;
    public final List stack;

    public NestedIterator(Iterator nested, Transform transform) {
        this.current = nested;
        this.transform = transform;
        this.stack = new ArrayList<Object>();
    }

    /**
     * Example: the root yields A then B, and A has one child C. next returns A and descends,
     * returns C and climbs back, then returns B.
     */
    public final void advanceTo(Object value) {
        Iterator nestedIterator = (Iterator) this.transform.invoke(value);

        if (nestedIterator != null && nestedIterator.hasNext()) {
            this.stack.add(this.current);
            this.current = nestedIterator;
        } else {
            // climb back up to the nearest iterator that still has elements
            while (!this.current.hasNext() && !this.stack.isEmpty()) {
                this.current = (Iterator) CollectionsExt.last(this.stack);
                MutableCollectionsExt.removeLast(this.stack);
            }
        }
    }

    @Override
    public boolean hasNext() {
        return this.current.hasNext();
    }

    @Override
    public Object next() {
        Object next = this.current.next();
        advanceTo(next);
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
