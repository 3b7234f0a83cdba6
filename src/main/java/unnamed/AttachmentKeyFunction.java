package unnamed;

import java.util.List;

/**
 * Called with a row index, it always returns null. get(i) still throws IndexOutOfBoundsException
 * for an index outside the list.
 */
public final class AttachmentKeyFunction implements s04 {
    public final List attachments;

    public AttachmentKeyFunction(List attachments) {
        this.attachments = attachments;
    }

    // Every row item has the same (null) content type; the element is still read for its index
    public final Object invoke(int i) {
        attachments.get(i);
        return null;
    }

    @Override
    public Object invoke(Object p) {
        return invoke(((Number) p).intValue());
    }
}
