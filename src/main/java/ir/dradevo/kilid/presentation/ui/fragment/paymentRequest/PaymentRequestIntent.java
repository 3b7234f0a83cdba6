/*
 * Defines the intent values for the payment-request screen. Each value is immutable, with
 * field-by-field equality, hashing and toString, except for a shared singleton that marks the
 * starting state. The other intents carry a request with its destination and transfer types, a
 * request with one destination-row attachment and its index, or the full set of inputs for
 * preparing a request. Required references are null-checked in the constructors. Optional ones may
 * be null and contribute 0 to hashing. The preparation intent also has a mask-driven constructor
 * that fills in defaults for its trailing optional arguments.
 */
package ir.dradevo.kilid.presentation.ui.fragment.paymentRequest;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import ir.dradevo.kilid.common.domain.model.AgreementDetail;
import ir.dradevo.kilid.common.domain.model.PaymentDestination;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue;
import ir.dradevo.kilid.common.domain.model.TransferTypeCode;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the nested intents; the marker constructor only delegates to the no-argument one.
 */
public abstract class PaymentRequestIntent {

    public static final class GetDestinationRowAttachment extends PaymentRequestIntent {
        public final PaymentDestination.PaymentRowAttachment attachment;
        public final int index;
        public final PaymentRequest paymentRequest;

        /**
         * The request and the attachment must be non-null. The index is not checked, so a negative
         * value or one past the end is stored unchanged.
         */
        public GetDestinationRowAttachment(PaymentRequest paymentRequest, PaymentDestination.PaymentRowAttachment paymentRowAttachment, int index) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(paymentRequest, "paymentRequest");
            Intrinsics.checkNotNullParameter(paymentRowAttachment, "attachment");
            this.paymentRequest = paymentRequest;
            this.attachment = paymentRowAttachment;
            this.index = index;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetDestinationRowAttachment)) {
                return false;
            }
            GetDestinationRowAttachment other = (GetDestinationRowAttachment) obj;
            if (!Intrinsics.areEqual(this.paymentRequest, other.paymentRequest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachment, other.attachment)) {
                return false;
            }
            // The index is compared last and by value, after both objects match.
            return this.index == other.index;
        }

        public int hashCode() {
            // Integer.hashCode returns the index itself. For example, request hash 1, attachment
            // hash 2 and index 3 give (1*31+2)*31+3 = 1026.
            return (((this.paymentRequest.hashCode() * 31) + this.attachment.hashCode()) * 31) + Integer.hashCode(this.index);
        }

        public String toString() {
            return "GetDestinationRowAttachment(paymentRequest=" + this.paymentRequest + ", attachment=" + this.attachment + ", index=" + this.index + ')';
        }

        public final PaymentDestination.PaymentRowAttachment getAttachment() {
            return this.attachment;
        }

        public final int getIndex() {
            return this.index;
        }

        public final PaymentRequest getPaymentRequest() {
            return this.paymentRequest;
        }
    }

    public static final class SetData extends PaymentRequestIntent {
        public final PaymentDestination destination;
        public final PaymentRequest paymentRequest;
        /**
         * A raw List, so nothing here enforces the element type. Equality and hashing use the
         * list's own equals and hashCode, which for standard lists depend on element order.
         */
        public final List transferTypes;

        /**
         * All three arguments are required; an empty transfer-type list passes the check.
         */
        public SetData(PaymentRequest paymentRequest, PaymentDestination paymentDestination, List transferTypes) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(paymentRequest, "paymentRequest");
            Intrinsics.checkNotNullParameter(paymentDestination, "destination");
            Intrinsics.checkNotNullParameter(transferTypes, "transferTypes");
            this.paymentRequest = paymentRequest;
            this.destination = paymentDestination;
            this.transferTypes = transferTypes;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SetData)) {
                return false;
            }
            SetData other = (SetData) obj;
            if (!Intrinsics.areEqual(this.paymentRequest, other.paymentRequest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destination, other.destination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.transferTypes, other.transferTypes)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A plain 31-multiplier chain; every field is non-null after construction, so no zero
            // substitution is needed.
            return (((this.paymentRequest.hashCode() * 31) + this.destination.hashCode()) * 31) + this.transferTypes.hashCode();
        }

        public String toString() {
            return "SetData(paymentRequest=" + this.paymentRequest + ", destination=" + this.destination + ", transferTypes=" + this.transferTypes + ')';
        }

        public final PaymentDestination getDestination() {
            return this.destination;
        }

        public final PaymentRequest getPaymentRequest() {
            return this.paymentRequest;
        }

        public final List getTransferTypes() {
            return this.transferTypes;
        }
    }

    public PaymentRequestIntent() {
    }

    public PaymentRequestIntent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Initial extends PaymentRequestIntent {
        /**
         * Initial overrides neither equals nor hashCode, so it equals only the same object.
         * Comparing against INSTANCE works only when callers pass INSTANCE rather than a new
         * Initial.
         */
        public static final Initial INSTANCE = new Initial();

        public Initial() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class PreparePaymentRequest extends PaymentRequestIntent {
        public final AgreementDetail agreementDetail;
        /**
         * A Compose snapshot list held by reference, so later changes to it are visible through
         * this intent and affect its equality and hash.
         */
        public final SnapshotStateList attachments;
        public final List<String> attachmentsIds;
        public final String description;
        public final boolean mustAgreement;
        /**
         * Like mustAgreement, this defaults to false when the mask constructor's bit for it is
         * set.
         */
        public final boolean mustShowAttachmentsRow;
        public final String payId;
        public final ReasonKeyValue requestReason;
        public final TransferTypeCode transferTypeCode;

        // Falls back to defaults for the optional arguments whose bits are set in defaultsMask.
        public PreparePaymentRequest(List attachmentsIds, SnapshotStateList attachments, TransferTypeCode transferTypeCode, String description, ReasonKeyValue requestReason, String payId, AgreementDetail agreementDetail, boolean mustAgreement, boolean mustShowAttachmentsRow, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits 32, 64, 128 and 256 select the sixth to ninth arguments. For example, mask 160
            // (32+128) replaces payId with null and mustAgreement with false, and keeps
            // agreementDetail and mustShowAttachmentsRow. No lower bits are tested, so the first
            // five arguments always pass through and still face the null checks below.
            this(attachmentsIds, attachments, transferTypeCode, description, requestReason, (defaultsMask & 32) != 0 ? null : payId, (defaultsMask & 64) != 0 ? null : agreementDetail, (defaultsMask & 128) != 0 ? false : mustAgreement, (defaultsMask & 256) != 0 ? false : mustShowAttachmentsRow);
        }

        /**
         * Four arguments are required and checked for null. The request reason, pay id and
         * agreement detail may be null.
         */
        public PreparePaymentRequest(List<String> attachmentsIds, SnapshotStateList attachments, TransferTypeCode transferTypeCode, String description, ReasonKeyValue requestReason, String payId, AgreementDetail agreementDetail, boolean mustAgreement, boolean mustShowAttachmentsRow) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(attachmentsIds, "attachmentsIds");
            Intrinsics.checkNotNullParameter(attachments, "attachments");
            Intrinsics.checkNotNullParameter(transferTypeCode, "transferTypeCode");
            Intrinsics.checkNotNullParameter(description, "description");
            this.attachmentsIds = attachmentsIds;
            this.attachments = attachments;
            this.transferTypeCode = transferTypeCode;
            this.description = description;
            this.requestReason = requestReason;
            this.payId = payId;
            this.agreementDetail = agreementDetail;
            this.mustAgreement = mustAgreement;
            this.mustShowAttachmentsRow = mustShowAttachmentsRow;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PreparePaymentRequest)) {
                return false;
            }
            PreparePaymentRequest other = (PreparePaymentRequest) obj;
            if (!Intrinsics.areEqual(this.attachmentsIds, other.attachmentsIds)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachments, other.attachments)) {
                return false;
            }
            // Compared with != by reference, unlike the other object fields, which go through
            // Intrinsics.areEqual.
            if (this.transferTypeCode != other.transferTypeCode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.requestReason, other.requestReason)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.payId, other.payId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.agreementDetail, other.agreementDetail)) {
                return false;
            }
            if (this.mustAgreement != other.mustAgreement) {
                return false;
            }
            if (this.mustShowAttachmentsRow != other.mustShowAttachmentsRow) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i;
            // The four required fields are chained without null handling because the constructor
            // already rejected nulls.
            int hashCode = ((((((this.attachmentsIds.hashCode() * 31) + this.attachments.hashCode()) * 31) + this.transferTypeCode.hashCode()) * 31) + this.description.hashCode()) * 31;
            ReasonKeyValue reasonKeyValue = this.requestReason;
            // Starts at 0 so that a null agreementDetail contributes nothing to the hash.
            int i2 = 0;
            if (reasonKeyValue == null) {
                i = 0;
            } else {
                i = reasonKeyValue.hashCode();
            }
            int i3 = (hashCode + i) * 31;
            String str = this.payId;
            if (str == null) {
                // The variable i is reused for the pay id, which also contributes 0 when null.
                i = 0;
            } else {
                i = str.hashCode();
            }
            int i4 = (i3 + i) * 31;
            AgreementDetail agreementDetail = this.agreementDetail;
            if (agreementDetail != null) {
                i2 = agreementDetail.hashCode();
            }
            // The two flags are added last, 1231 for true and 1237 for false, each step multiplied
            // by 31.
            return ((((i4 + i2) * 31) + Boolean.hashCode(this.mustAgreement)) * 31) + Boolean.hashCode(this.mustShowAttachmentsRow);
        }

        public String toString() {
            // A null optional field prints as "null", so absent values stay visible in logs.
            return "PreparePaymentRequest(attachmentsIds=" + this.attachmentsIds + ", attachments=" + this.attachments + ", transferTypeCode=" + this.transferTypeCode + ", description=" + this.description + ", requestReason=" + this.requestReason + ", payId=" + this.payId + ", agreementDetail=" + this.agreementDetail + ", mustAgreement=" + this.mustAgreement + ", mustShowAttachmentsRow=" + this.mustShowAttachmentsRow + ')';
        }

        public final AgreementDetail getAgreementDetail() {
            return this.agreementDetail;
        }

        public final SnapshotStateList getAttachments() {
            return this.attachments;
        }

        public final List<String> getAttachmentsIds() {
            return this.attachmentsIds;
        }

        public final String getDescription() {
            return this.description;
        }

        public final boolean getMustAgreement() {
            return this.mustAgreement;
        }

        public final boolean getMustShowAttachmentsRow() {
            return this.mustShowAttachmentsRow;
        }

        public final String getPayId() {
            return this.payId;
        }

        public final ReasonKeyValue getRequestReason() {
            return this.requestReason;
        }

        public final TransferTypeCode getTransferTypeCode() {
            return this.transferTypeCode;
        }
    }
}
