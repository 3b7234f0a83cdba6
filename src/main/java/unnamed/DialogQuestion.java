/*
 * Describes a yes/no question dialog. The constructor hands the title, message and callbacks to
 * DialogModel with kind Question, along with an icon chosen from isSslExpired. It also keeps every
 * argument in its own fields, which the overridden getters return. equals, hashCode and toString
 * cover all nine fields, and the mask constructor fills in defaults before delegating.
 */
package unnamed;

public final class DialogQuestion extends DialogModel {
    public final String titleText;
    public final Integer titleTextRes;
    public final String message;
    public final Integer messageRes;
    public final Integer yesButtonTextRes;
    public final Integer noButtonTextRes;
    public final Boolean isSslExpired;
    public final Function0 onYesResponse;
    public final Function0 onNoResponse;

    public DialogQuestion(String titleText, Integer titleTextRes, String message,
                          Integer messageRes, Integer yesButtonTextRes, Integer noButtonTextRes,
                          Boolean isSslExpired, Function0 onYesResponse, Function0 onNoResponse) {
        // An expired SSL certificate shows the error icon instead of the question icon
        super(null, titleText, titleTextRes, message, messageRes, false,
                Integer.valueOf(Intrinsics.areEqual(isSslExpired, Boolean.TRUE) ? Drawables.ic_error : Drawables.ic_question),
                DialogKind.Question, onYesResponse, onNoResponse, null, 1057, null);
        this.titleText = titleText;
        this.titleTextRes = titleTextRes;
        this.message = message;
        this.messageRes = messageRes;
        this.yesButtonTextRes = yesButtonTextRes;
        this.noButtonTextRes = noButtonTextRes;
        this.isSslExpired = isSslExpired;
        this.onYesResponse = onYesResponse;
        this.onNoResponse = onNoResponse;
    }

    @Override
    public String getTitleText() {
        return this.titleText;
    }

    @Override
    public Integer getTitleTextRes() {
        return this.titleTextRes;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Integer getMessageRes() {
        return this.messageRes;
    }

    /**
     * Held only in this class: the super call receives no button text, so DialogModel cannot see
     * it.
     */
    public final Integer getYesButtonTextRes() {
        return this.yesButtonTextRes;
    }

    public final Integer getNoButtonTextRes() {
        return this.noButtonTextRes;
    }

    @Override
    public Function0 getOnYesResponse() {
        return this.onYesResponse;
    }

    @Override
    public Function0 getOnNoResponse() {
        return this.onNoResponse;
    }

    @Override
    public String toString() {
        return "DialogQuestion(titleText=" + this.titleText + ", titleTextRes=" + this.titleTextRes
                + ", message=" + this.message + ", messageRes=" + this.messageRes
                + ", yesButtonTextRes=" + this.yesButtonTextRes + ", noButtonTextRes="
                + this.noButtonTextRes + ", isSslExpired=" + this.isSslExpired
                + ", onYesResponse=" + this.onYesResponse + ", onNoResponse=" + this.onNoResponse + ")";
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash: each nullable field adds its hash, or 0 when null, and the
        // running sum is then multiplied by 31; the last field is added without multiplying. With
        // only the two callbacks set, the result is yes*31 + no.
        String text = this.titleText;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Number number = (Number) this.titleTextRes;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = (Number) this.messageRes;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = (Number) this.yesButtonTextRes;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = (Number) this.noButtonTextRes;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        Object value = this.isSslExpired;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // The callbacks are dereferenced with no null check, so hashing needs both of them to be
        // non-null.
        result = (result + this.onYesResponse.hashCode()) * 31;
        return result + this.onNoResponse.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be a
        // DialogQuestion whose nine fields all match under Intrinsics.areEqual, which treats two
        // nulls as equal; the callbacks are compared with their own equals.
        if (this != other) {
            if (other instanceof DialogQuestion) {
                DialogQuestion question = (DialogQuestion) other;
                if (Intrinsics.areEqual(this.titleText, question.titleText)
                        && Intrinsics.areEqual(this.titleTextRes, question.titleTextRes)
                        && Intrinsics.areEqual(this.message, question.message)
                        && Intrinsics.areEqual(this.messageRes, question.messageRes)
                        && Intrinsics.areEqual(this.yesButtonTextRes, question.yesButtonTextRes)
                        && Intrinsics.areEqual(this.noButtonTextRes, question.noButtonTextRes)
                        && Intrinsics.areEqual(this.isSslExpired, question.isSslExpired)
                        && Intrinsics.areEqual(this.onYesResponse, question.onYesResponse)
                        && Intrinsics.areEqual(this.onNoResponse, question.onNoResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The default yes callback does nothing and returns Unit.INSTANCE; the mask constructor wraps
     * it in a lambda when bit 128 is set.
     */
    public static final Unit defaultOnYesResponse() {
        return Unit.INSTANCE;
    }

    /**
     * The default no callback is the same, used when bit 256 is set.
     */
    public static final Unit defaultOnNoResponse() {
        return Unit.INSTANCE;
    }

    // Default-arguments constructor: each set bit of mask selects the default for that parameter
    public DialogQuestion(String titleText, Integer titleTextRes, String message, Integer messageRes,
                          Integer yesButtonTextRes, Integer noButtonTextRes, Boolean isSslExpired,
                          Function0 onYesResponse, Function0 onNoResponse, int mask,
                          DefaultConstructorMarker marker) {
        // Bits 1 through 32 null out the six text fields, bit 64 forces isSslExpired to FALSE, and
        // bits 128 and 256 swap in the no-op callbacks. For example, mask 448 (64+128+256) keeps
        // the given texts but yields the question icon and two callbacks that do nothing. The
        // marker argument is not read.
        this((mask & 1) != 0 ? null : titleText,
                (mask & 2) != 0 ? null : titleTextRes,
                (mask & 4) != 0 ? null : message,
                (mask & 8) != 0 ? null : messageRes,
                (mask & 16) != 0 ? null : yesButtonTextRes,
                (mask & 32) != 0 ? null : noButtonTextRes,
                (mask & 64) != 0 ? Boolean.FALSE : isSslExpired,
                (mask & 128) != 0 ? (() -> defaultOnYesResponse()) : onYesResponse,
                (mask & 256) != 0 ? (() -> defaultOnNoResponse()) : onNoResponse);
    }

}
