/*
 * Static helpers that use the end of an ArrayList as the top of a stack. The three long-named
 * methods forward to peekLast, popLast and append, so both sets of names act the same.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ArrayListStack {
    public static final Object lastElement(ArrayList arrayList) {
        return peekLast(arrayList);
    }

    public static final Object removeLastElement(ArrayList arrayList) {
        return popLast(arrayList);
    }

    public static final boolean addElement(ArrayList arrayList, Object obj) {
        return append(arrayList, obj);
    }

    public static final Object peekLast(ArrayList arrayList) {
        // Reads index size() - 1, so on an empty list the index is -1 and ArrayList.get throws
        // IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() - 1);
    }

    public static final Object popLast(ArrayList arrayList) {
        // Removes by index, not by value, so the removed element is returned; an empty list throws
        // IndexOutOfBoundsException, as in peekLast.
        return arrayList.remove(arrayList.size() - 1);
    }

    public static final boolean append(ArrayList arrayList, Object obj) {
        return arrayList.add(obj);
    }
}
