/*
 * Another set of drawable resource ids under fixed names. Each field copies the R.drawable entry
 * it names and is read once, when the class is first initialized.
 */
package unnamed;

public final class Drawables {
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_question = R.drawable.ic_question;
    public static final int ic_attach_file_black_28dp = R.drawable.ic_attach_file_black_28dp;
    public static final int ic_placeholder_attachment = R.drawable.ic_placeholder_attachment;
    public static final int ic_pdf = R.drawable.ic_pdf;
    public static final int ic_copy = R.drawable.ic_copy;
    public static final int default_avatar = R.drawable.default_avatar;
}
