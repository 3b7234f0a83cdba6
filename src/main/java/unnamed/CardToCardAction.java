/*
 * Defines the UI actions for the card-to-card screens as one abstract UiAction with final nested
 * subclasses. Actions without data are singletons exposed as INSTANCE, with equality by class, a
 * fixed hash and a bare name from toString. Actions with data carry a non-null body that is
 * checked at construction, and they compare, hash and print by value, so two actions built from
 * equal bodies are equal. SaveJobInfoAction is the only one with a second, nullable field.
 */
package unnamed;

import ir.dradevo.kilid.model.CardOtpRequest;
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites.DeleteBody;
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardinfo.CardInfoBody;
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransfer.CardTransferBody;
import ir.dradevo.kilid.presentation.ui.fragment.drawer.SaveJobInfoBody;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CardToCardAction implements UiAction {
    /**
     * Both constructors end here, and this one does no work of its own.
     */
    public CardToCardAction() {

    }

    /**
     * Each subclass calls super(null), which picks this overload because null fits only the marker
     * parameter. The marker is ignored and construction delegates to the no-argument constructor.
     */
    public CardToCardAction(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class GetJobsAction extends CardToCardAction {

        /**
         * Shared instance for dispatching. The constructor stays public, but any other instance
         * still equals this one because equals checks only the class.
         */
        public static final GetJobsAction INSTANCE = new GetJobsAction();

        public GetJobsAction() {
            super(null);
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any GetJobsAction counts as equal, since the class has no state to compare.
            if (!(other instanceof GetJobsAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with class-only equality.
            return 1668166715;
        }

        @Override
        public String toString() {
            return "GetJobs";
        }
    }

    public static final class GetCardOtpAction extends CardToCardAction {
        /**
         * Request payload, never null after construction.
         */
        public final CardOtpRequest body;

        public GetCardOtpAction(CardOtpRequest body) {
            super(null);
            // Throws on a null body before the field is set, so equals and hashCode can use the
            // field without null checks.
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
        }

        public final CardOtpRequest getBody() {
            return this.body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetCardOtpAction)) {
                return false;
            }
            GetCardOtpAction getCardOtpAction = (GetCardOtpAction) other;
            // Intrinsics.areEqual tolerates nulls and otherwise defers to the body's equals, so
            // equality here is exactly body equality.
            if (!Intrinsics.areEqual(this.body, getCardOtpAction.body)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes as the body alone, which matches equals comparing only the body.
            return this.body.hashCode();
        }

        @Override
        public String toString() {
            // The printed form embeds the body's own toString inside GetCardOtp(body=...).
            return "GetCardOtp(body=" + this.body + ")";
        }
    }

    /**
     * Carries a transfer payload, and its equality, hash and text follow the body in the same way
     * as GetCardOtpAction.
     */
    public static final class CardTransferAction extends CardToCardAction {
        public final CardTransferBody body;

        public CardTransferAction(CardTransferBody body) {
            super(null);
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
        }

        public final CardTransferBody getBody() {
            return this.body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CardTransferAction)) {
                return false;
            }
            CardTransferAction cardTransferAction = (CardTransferAction) other;
            if (!Intrinsics.areEqual(this.body, cardTransferAction.body)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.body.hashCode();
        }

        @Override
        public String toString() {
            return "CardTransfer(body=" + this.body + ")";
        }
    }

    /**
     * Follows the same pattern over a card-info body: equal bodies give equal actions and equal
     * hashes.
     */
    public static final class GetCardInfoAction extends CardToCardAction {
        public final CardInfoBody body;

        public GetCardInfoAction(CardInfoBody body) {
            super(null);
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
        }

        public final CardInfoBody getBody() {
            return this.body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetCardInfoAction)) {
                return false;
            }
            GetCardInfoAction getCardInfoAction = (GetCardInfoAction) other;
            if (!Intrinsics.areEqual(this.body, getCardInfoAction.body)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.body.hashCode();
        }

        @Override
        public String toString() {
            return "GetCardInfo(body=" + this.body + ")";
        }
    }

    /**
     * Wraps the deletion payload; as with the other body actions, the constructor refuses a null
     * body.
     */
    public static final class DeleteCardFavoritesAction extends CardToCardAction {
        public final DeleteBody body;

        public DeleteCardFavoritesAction(DeleteBody body) {
            super(null);
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
        }


        public final DeleteBody getBody() {
            return this.body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteCardFavoritesAction)) {
                return false;
            }
            DeleteCardFavoritesAction deleteCardFavoritesAction = (DeleteCardFavoritesAction) other;
            if (!Intrinsics.areEqual(this.body, deleteCardFavoritesAction.body)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.body.hashCode();
        }

        @Override
        public String toString() {
            return "DeleteCardFavorites(body=" + this.body + ")";
        }
    }

    public static final class GetCardFavoritesAction extends CardToCardAction {
        /**
         * Singleton for the favorites request. Equality is by class only, so INSTANCE and any
         * newly constructed instance compare equal.
         */
        public static final GetCardFavoritesAction INSTANCE = new GetCardFavoritesAction();

        public GetCardFavoritesAction() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetCardFavoritesAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash, shared by all instances because they are all equal.
            return -369870110;
        }

        @Override
        public String toString() {
            return "GetCardFavorites";
        }
    }

    /**
     * Holds two fields: a required body and an attachments list that may be null.
     */
    public static final class SaveJobInfoAction extends CardToCardAction {
        public final SaveJobInfoBody body;
        /**
         * Raw list, assigned as passed with no null check. A null list and an empty list are
         * different values for equals and hashCode (hash 0 versus 1).
         */
        public final ArrayList attachments;

        public SaveJobInfoAction(SaveJobInfoBody body, ArrayList attachments) {
            super(null);
            Intrinsics.checkNotNullParameter(body, "body");
            this.body = body;
            this.attachments = attachments;
        }


        public final ArrayList getAttachments() {
            return this.attachments;
        }

        public final SaveJobInfoBody getBody() {
            return this.body;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SaveJobInfoAction)) {
                return false;
            }
            SaveJobInfoAction saveJobInfoAction = (SaveJobInfoAction) other;
            // Both fields must match. The body is compared first, then the attachments, where two
            // nulls count as equal.
            if (!Intrinsics.areEqual(this.body, saveJobInfoAction.body)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachments, saveJobInfoAction.attachments)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.body.hashCode();
            ArrayList arrayList = this.attachments;
            // Computes body hash times 31 plus the attachments hash, using 0 for null, with int
            // overflow wrapping. For example, a body hash of 5 with null attachments gives 155.
            return (result * 31) + (arrayList == null ? 0 : arrayList.hashCode());
        }

        @Override
        public String toString() {
            // Prints both fields, showing attachments as null when absent.
            return "SaveJobInfo(body=" + this.body + ", attachments=" + this.attachments + ")";
        }
    }

    public static final class GetCardsAction extends CardToCardAction {
        /**
         * Singleton for fetching cards; equality and hash follow the same class-only rule.
         */
        public static final GetCardsAction INSTANCE = new GetCardsAction();

        public GetCardsAction() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetCardsAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 166693918;
        }

        @Override
        public String toString() {
            return "GetCards";
        }
    }

    /**
     * Parameterless action, used through INSTANCE like the other singletons.
     */
    public static final class DeleteAvatarAction extends CardToCardAction {

        public static final DeleteAvatarAction INSTANCE = new DeleteAvatarAction();

        public DeleteAvatarAction() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteAvatarAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -213228331;
        }

        @Override
        public String toString() {
            return "DeleteAvatar";
        }
    }
}
