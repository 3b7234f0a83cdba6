/*
 * Exposes the attachment drawable resource id as a Java constant.
 */
package unnamed;

public final class CommonDrawableIds {
    public static final int attachment = R.drawable.attachment;
}
