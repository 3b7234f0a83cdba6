/*
 * Defines the events a payment OTP screen can send, as ViewEvent subclasses nested in one abstract
 * base. Close, Cancel, Back and Start carry no data and are used through a shared INSTANCE. The
 * other events carry a payment request with its OTP result, an entered code, an error text,
 * ceremony data or a destination attachment. Each data-carrying event defines equals, hashCode and
 * toString over its fields, so two events built from equal data compare equal.
 */
package unnamed;

import ir.dradevo.kilid.common.domain.model.CeremoniesAndPersonList;
import ir.dradevo.kilid.common.domain.model.PaymentDestination;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;
import ir.dradevo.kilid.common.view.OtpRequestResult;
import ir.dradevo.kilid.common.domain.model.UserAuthResult;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentOtpAction extends ViewEvent {
    public PaymentOtpAction() {
    }

    /**
     * Every nested event calls super(null), which lands here. The marker argument is ignored, and
     * construction continues through the no-argument constructor.
     */
    public PaymentOtpAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Event with no data. equals is not overridden, so only the same object compares equal;
     * compare against INSTANCE rather than a fresh new Close().
     */
    public static final class Close extends PaymentOtpAction {
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    /**
     * Data-free like Close; compare by identity with INSTANCE.
     */
    public static final class Cancel extends PaymentOtpAction {
        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super(null);
        }
    }

    /**
     * Data-free like Close; compare by identity with INSTANCE.
     */
    public static final class Back extends PaymentOtpAction {
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null);
        }
    }

    /**
     * Data-free like Close; compare by identity with INSTANCE.
     */
    public static final class Start extends PaymentOtpAction {
        public static final Start INSTANCE = new Start();

        public Start() {
            super(null);
        }
    }

    /**
     * Carries a payment request paired with its OTP request result. The pair must not be null and
     * is the only field used by equals, hashCode and toString.
     */
    public static final class OpenOtpBottomSheet extends PaymentOtpAction {

        public final Pair<PaymentRequest, OtpRequestResult> data;

        public OpenOtpBottomSheet(Pair<PaymentRequest, OtpRequestResult> data) {
            super(null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final Pair<PaymentRequest, OtpRequestResult> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The type check keeps a RetryOtp holding the same pair from comparing equal to this
            // event.
            if (!(obj instanceof OpenOtpBottomSheet)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((OpenOtpBottomSheet) obj).data);
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            return "OpenOtpBottomSheet(data=" + this.data + ")";
        }
    }

    /**
     * Same payload as OpenOtpBottomSheet but a distinct type, so the two never compare equal even
     * with identical data.
     */
    public static final class RetryOtp extends PaymentOtpAction {

        public final Pair<PaymentRequest, OtpRequestResult> data;

        public RetryOtp(Pair<PaymentRequest, OtpRequestResult> data) {
            super(null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final Pair<PaymentRequest, OtpRequestResult> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RetryOtp)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((RetryOtp) obj).data);
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            return "RetryOtp(data=" + this.data + ")";
        }
    }

    /**
     * Carries an optional ceremonies list. Null is accepted here, unlike the payload of the OTP
     * events.
     */
    public static final class GetDefaultCeremonies extends PaymentOtpAction {
        public final CeremoniesAndPersonList ceremonies;

        public GetDefaultCeremonies(CeremoniesAndPersonList ceremoniesAndPersonList) {
            super(null);
            this.ceremonies = ceremoniesAndPersonList;
        }

        public final CeremoniesAndPersonList getCeremonies() {
            return this.ceremonies;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetDefaultCeremonies)) {
                return false;
            }
            return Intrinsics.areEqual(this.ceremonies, ((GetDefaultCeremonies) obj).ceremonies);
        }

        @Override
        public int hashCode() {
            CeremoniesAndPersonList ceremoniesAndPersonList = this.ceremonies;
            // A null list hashes to 0, consistent with areEqual treating two nulls as equal.
            if (ceremoniesAndPersonList == null) {
                return 0;
            }
            return ceremoniesAndPersonList.hashCode();
        }

        @Override
        public String toString() {
            // The label uses the constructor parameter's name, not the field name ceremonies.
            return "GetDefaultCeremonies(ceremoniesAndPersonList=" + this.ceremonies + ")";
        }
    }

    /**
     * Carries the code the user typed and the authentication result it goes with; both must be
     * non-null.
     */
    public static final class OnOtpEntered extends PaymentOtpAction {

        public final String otp;

        public final UserAuthResult userAuthResult;

        public OnOtpEntered(String otp, UserAuthResult userAuthResult) {
            super(null);
            Intrinsics.checkNotNullParameter(otp, "otp");
            Intrinsics.checkNotNullParameter(userAuthResult, "userAuthResult");
            this.otp = otp;
            this.userAuthResult = userAuthResult;
        }

        public final String getOtp() {
            return this.otp;
        }

        public final UserAuthResult getUserAuthResult() {
            return this.userAuthResult;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnOtpEntered)) {
                return false;
            }
            OnOtpEntered onOtpEntered = (OnOtpEntered) obj;
            return Intrinsics.areEqual(this.otp, onOtpEntered.otp) && Intrinsics.areEqual(this.userAuthResult, onOtpEntered.userAuthResult);
        }

        @Override
        public int hashCode() {
            // Hash is 31 * otp hash + auth hash, over the same fields equals compares, so equal
            // events hash alike.
            return (this.otp.hashCode() * 31) + this.userAuthResult.hashCode();
        }

        @Override
        public String toString() {
            return "OnOtpEntered(otp=" + this.otp + ", userAuthResult=" + this.userAuthResult + ")";
        }
    }

    /**
     * Carries an error text; the constructor rejects null.
     */
    public static final class OnPayOtpError extends PaymentOtpAction {
        public final String message;

        public OnPayOtpError(String msg) {
            super(null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.message = msg;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnPayOtpError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((OnPayOtpError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            // Prints the field under the label msg, the constructor parameter's name.
            return "OnPayOtpError(msg=" + this.message + ")";
        }
    }

    /**
     * Carries a destination row attachment and a stream of its data; either may be null.
     */
    public static final class GetDestinationRowAttachment extends PaymentOtpAction {
        public final PaymentDestination.PaymentRowAttachment attachment;
        public final InputStream attachmentData;

        public GetDestinationRowAttachment(PaymentDestination.PaymentRowAttachment paymentRowAttachment, InputStream inputStream) {
            super(null);
            this.attachment = paymentRowAttachment;
            this.attachmentData = inputStream;
        }

        public final PaymentDestination.PaymentRowAttachment getAttachment() {
            return this.attachment;
        }

        public final InputStream getAttachmentData() {
            return this.attachmentData;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetDestinationRowAttachment)) {
                return false;
            }
            GetDestinationRowAttachment getDestinationRowAttachment = (GetDestinationRowAttachment) obj;
            // The stream is compared with its own equals, which InputStream inherits from Object
            // unless a subclass overrides it. Two events then match only when they hold the same
            // stream object, or both hold null.
            return Intrinsics.areEqual(this.attachment, getDestinationRowAttachment.attachment) && Intrinsics.areEqual(this.attachmentData, getDestinationRowAttachment.attachmentData);
        }

        @Override
        public int hashCode() {
            PaymentDestination.PaymentRowAttachment paymentRowAttachment = this.attachment;
            int i = 0;
            // Each null field counts as 0. With both fields null the result is 0 * 31 + 0 = 0.
            int hashCode = (paymentRowAttachment == null ? 0 : paymentRowAttachment.hashCode()) * 31;
            InputStream inputStream = this.attachmentData;
            if (inputStream != null) {
                i = inputStream.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "GetDestinationRowAttachment(attachment=" + this.attachment + ", attachmentData=" + this.attachmentData + ")";
        }
    }
}
