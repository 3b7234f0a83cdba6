/*
 * A mutable builder over a persistent insertion-ordered set. Each element is a key in a hash map
 * builder whose value is a Links object naming its previous and next elements. Together these form
 * a doubly linked list whose ends are held in firstElement and lastElement. add, remove and clear
 * keep the map and both ends in step, and build() turns the current state back into a persistent
 * set.
 */
package unnamed;

import java.util.Iterator;

public final class PersistentOrderedSetBuilder extends AbstractMutableSetBase implements PersistentSetType.Builder {

    public PersistentOrderedSet set;
    public Object firstElement;
    public Object lastElement;
    public final PersistentHashMapBuilder hashMapBuilder;

    /**
     * Seeds the ends from the given set and starts a map builder from that set's map, so the
     * builder begins with the same contents and order.
     */
    public PersistentOrderedSetBuilder(PersistentOrderedSet set) {
        super();
        this.set = set;
        this.firstElement = set.getFirstElement();
        this.lastElement = this.set.getLastElement();
        this.hashMapBuilder = this.set.getHashMap().builder();
    }

    @Override
    public int getSize() {
        // Each element is exactly one map key, so the map size is the element count.
        return this.hashMapBuilder.size();
    }

    @Override
    public boolean add(Object obj) {
        // A duplicate returns false and leaves its position in the order unchanged.
        if (this.hashMapBuilder.containsKey(obj)) {
            return false;
        }
        // The first element becomes both ends and gets a Links with no neighbours.
        if (isEmpty()) {
            this.firstElement = obj;
            this.lastElement = obj;
            this.hashMapBuilder.put(obj, new Links());
            return true;
        }
        // Appending to "a, b" with "c": b's links gain next = c, c is stored with previous = b,
        // and lastElement becomes c. The old last element must be read before lastElement is
        // overwritten.
        Links lastLinks = (Links) this.hashMapBuilder.get(this.lastElement);
        Intrinsics.checkNotNull(lastLinks);
        this.hashMapBuilder.put(this.lastElement, lastLinks.withNext(obj));
        this.hashMapBuilder.put(obj, new Links(this.lastElement));
        this.lastElement = obj;
        return true;
    }

    @Override
    public PersistentSetType build() {
        PersistentOrderedSet newSet;
        PersistentHashMap hashMap = this.hashMapBuilder.build();
        // Identical map instances mean the builder produced no net change, so the existing set is
        // reused and its ends are checked against the builder's.
        if (hashMap == this.set.getHashMap()) {
            Assertions.check(this.firstElement == this.set.getFirstElement());
            Assertions.check(this.lastElement == this.set.getLastElement());
            newSet = this.set;
        } else {
            newSet = new PersistentOrderedSet(this.firstElement, this.lastElement, hashMap);
        }
        // Storing the result lets a later build() compare against the newest map and reuse it when
        // nothing changed since.
        this.set = newSet;
        return newSet;
    }

    @Override
    public void clear() {
        this.hashMapBuilder.clear();
        // Both ends are reset to the EndOfChain marker, the same value used for "no neighbour", so
        // the next add takes the empty branch.
        Object obj = EndOfChain.INSTANCE;
        this.firstElement = obj;
        this.lastElement = obj;
    }

    @Override
    public boolean contains(Object obj) {
        return this.hashMapBuilder.containsKey(obj);
    }

    public final Object getFirstElement() {
        return this.firstElement;
    }

    public final PersistentHashMapBuilder getHashMapBuilder() {
        return this.hashMapBuilder;
    }

    @Override
    public Iterator iterator() {
        // The iterator is given this builder, so changes it makes go through this builder's map
        // and ends.
        return new PersistentOrderedSetMutableIterator(this);
    }

    @Override
    public boolean remove(Object obj) {
        // Removing the key returns its links, and null means the element was absent, so the method
        // returns false with nothing changed.
        Links links = (Links) this.hashMapBuilder.remove(obj);
        if (links == null) {
            return false;
        }
        // Removing b from "a, b, c" sets a's next to c and c's previous to a. Removing the head a
        // instead makes firstElement b, and b's previous becomes a's previous.
        if (links.hasPrevious()) {
            Object previousLinks = this.hashMapBuilder.get(links.getPrevious());
            Intrinsics.checkNotNull(previousLinks);
            this.hashMapBuilder.put(links.getPrevious(), ((Links) previousLinks).withNext(links.getNext()));
        } else {
            this.firstElement = links.getNext();
        }
        if (links.hasNext()) {
            Object nextLinks = this.hashMapBuilder.get(links.getNext());
            Intrinsics.checkNotNull(nextLinks);
            this.hashMapBuilder.put(links.getNext(), ((Links) nextLinks).withPrevious(links.getPrevious()));
        } else {
            // With no next neighbour the removed element was the tail, so lastElement moves back
            // to its predecessor.
            this.lastElement = links.getPrevious();
        }
        return true;
    }
}
