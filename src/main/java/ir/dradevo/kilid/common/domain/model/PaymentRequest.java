/*
 * Holds a payment request, either read by Gson from the server or built locally as a draft with
 * status NOT_SAVED. For a draft, the amount and the destination count come from the local
 * destination list; otherwise they are the server's amount and count. The server's action list
 * becomes a cached list of button models the first time it is needed, and the editability and
 * action checks read those buttons. Ownership and signing checks compare stored national ids with
 * UserInfo.getNationalId. Two requests with an id are equal when the ids match, and transient
 * fields hold local attachment editing state.
 */
package ir.dradevo.kilid.common.domain.model;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

@Keep
public class PaymentRequest implements Serializable {

    /**
     * These four fields are transient, so neither Gson nor Java serialization carries them;
     * noAttachment starts true.
     */
    private transient String attachmentUri;
    private transient String attachmentType;
    private transient boolean changeAttachment;
    private transient boolean noAttachment = true;

    @SerializedName("destinations")
    private List<PaymentDestination> destinations;

    @SerializedName("ceremonies")
    private List<RequestCeremony> ceremonies;

    @SerializedName("signs")
    private List<Signer> signers;

    @SerializedName("details")
    private PaymentRequestDetails detail;

    @SerializedName("name")
    private String name;


    @SerializedName("actions")
    private ArrayList<PaymentRequestAction> actions;

    @SerializedName("buttons")
    private ArrayList<PaymentRequestButtonModel> buttons;

    @SerializedName("created_date")
    private String date;

    @SerializedName("last_update")
    private String lastModified;

    public int getWorking() {
        return working;
    }

    @SerializedName("working")
    private int working;

    @SerializedName("status")
    private Status status;

    @SerializedName("done_status")
    private Status finalStatus;

    /**
     * The server's "request" field is the id that equals and hashCode use.
     */
    @SerializedName("request")
    private String id;

    /**
     * The server's "number" field is stored as source.
     */
    @SerializedName("number")
    private String source;

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * The destination count sent by the server; it is used instead of the list size unless the
     * status is NOT_SAVED.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("hasAttachment")
    private boolean hasAttachment;

    @SerializedName("attachment")
    private String attachment;

    @SerializedName("description")
    private String description;

    /**
     * Confirmation types in server order; getPreferredConfirmType takes the first one.
     */
    @SerializedName("payConfirmations")
    private ArrayList<ConfirmType> confirmTypes;

    @SerializedName("commentsCount")
    private int commentCount;

    @SerializedName("contains_bad_character")
    private boolean containsBadCharacter;

    @SerializedName("instantPayId")
    private String instantPayId;

    @SerializedName("creator_nid")
    private String creatorNid;

    @SerializedName("addToFavorites")
    private boolean addToFavorites;

    @SerializedName("note")
    private String note;

    public PaymentRequest(String source, Status status) {
        this.source = source;
        this.status = status;
    }

    public PaymentRequest(String id) {
        this.id = id;
    }

    /**
     * Only this constructor starts with an empty destination list; the other two leave
     * destinations null.
     */
    public PaymentRequest() {
        destinations = new ArrayList<>();
    }

    /**
     * Without a list it falls back to getDestinationCount, so a saved request with count 3 and no
     * list is not single. A draft with no list counts 0 destinations and is single.
     */
    private boolean isSingleRequest() {
        if (destinations == null) {
            return getDestinationCount() <= 1;
        } else {
            return destinations.size() <= 1;
        }
    }

    /**
     * Creates the list on first use, so requests built by the id or status constructors can still
     * take destinations.
     */
    public void addDestination(PaymentDestination destination) {
        if (destinations == null) {
            destinations = new ArrayList<>();
        }
        destinations.add(destination);
    }

    public boolean amICreator(String nationalCode) {
        // A null creator id never matches.
        return creatorNid != null && creatorNid.equals(nationalCode);
    }

    /**
     * Searches the buttons, which getButtons may first build from actions. It returns false when
     * there are neither buttons nor actions.
     */
    public boolean containsAction(PaymentRequestAction searchedRequest) {
        if (getButtons() == null) return false;
        for (PaymentRequestButtonModel buttonModel : getButtons()) {
            if (searchedRequest.equals(buttonModel.getAction())) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses id equality only when this request has an id; otherwise it falls back to identity,
        // in line with hashCode.
        if (obj instanceof PaymentRequest && getId() != null)
            return getId().equals(((PaymentRequest) obj).getId());
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : super.hashCode();
    }

    /**
     * For NOT_SAVED the amount is summed locally from the destinations, for example 100 and 250
     * give 350; a destination whose amount is not entered yet adds nothing. Otherwise the server
     * amount is returned as stored.
     */
    public BigDecimal getAmount() {
        // Only drafts sum their destinations; every other status uses the server amount.
        if (status == Status.NOT_SAVED) {
            if (destinations != null) {
                BigDecimal sum = new BigDecimal(0);
                for (PaymentDestination destination : destinations)
                    if (destination.getAmount() != null) sum = sum.add(destination.getAmount());
                return sum;
            } else {
                return new BigDecimal(0);
            }
        } else {
            return amount;
        }
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getAttachmentUri() {
        return attachmentUri;
    }

    /**
     * Builds one button per server action on the first call and caches the list, so later changes
     * to actions are ignored. It returns null, not an empty list, when there are no actions.
     */
    public ArrayList<PaymentRequestButtonModel> getButtons() {
        if (buttons != null)
            return buttons;
        else if (actions == null || actions.size() == 0)
            return null;
        else {
            buttons = new ArrayList<>();
            for (PaymentRequestAction action : actions)
                buttons.add(new PaymentRequestButtonModel(action));
            return buttons;
        }
    }

    public List<RequestCeremony> getCeremonies() {
        return ceremonies;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ArrayList<ConfirmType> getConfirmTypes() {
        return confirmTypes;
    }

    public boolean getContainsBadChars() {
        return containsBadCharacter;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getDestinationCount() {
        // A draft counts its list entries, while a saved request reports the server count even
        // when the list holds fewer entries.
        if (status == Status.NOT_SAVED) {
            return destinations == null ? 0 : destinations.size();
        } else {
            return count;
        }
    }

    public int getDestinationCountByStatus(PaymentDestination.DestinationState paymentStatus) {
        int counter = 0;
        if (destinations != null && !destinations.isEmpty()) {
            for (PaymentDestination item : destinations) {
                // Destinations with no state are never counted.
                if (item.getState() != null && item.getState().equals(paymentStatus))
                    counter++;
            }
        }
        return counter;
    }

    /**
     * Sums amounts whatever the status; it needs a non-null list and a non-null amount on every
     * destination.
     */
    public BigDecimal getDestinationSum() {
        BigDecimal sum = new BigDecimal(0);
        for (PaymentDestination destination : destinations)
            sum = sum.add(destination.getAmount());
        return sum;
    }

    public List<PaymentDestination> getDestinations() {
        return destinations;
    }

    public PaymentRequestDetails getDetail() {
        return detail;
    }

    /**
     * Uses the final status icon, tinted with its colour. The drawable is mutated first so the
     * tint does not reach other users of the same resource. It returns null when the icon id is 0
     * or the resource cannot be loaded.
     */
    public Drawable getDrawableByStatus(Context context) {
        if (getFinalStatus().getIcon() != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, getFinalStatus().getIcon());
            if (drawable == null) return null;
            drawable = drawable.mutate();
            drawable.setColorFilter(getFinalStatus().getColor(), PorterDuff.Mode.SRC_IN);
            return drawable;
        } else {
            return null;
        }
    }

    public Status getFinalStatus() {
        // done_status wins when present; otherwise status is used.
        return finalStatus == null ? status : finalStatus;
    }

    public boolean getHasAttachment() {
        return hasAttachment;
    }

    public String getId() {
        return id;
    }

    public String getInstantPayId() {
        return instantPayId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public boolean getNoAttachment() {
        return noAttachment;
    }

    public String getNote() {
        return note;
    }

    /**
     * Gives the first confirmation type, or null when the list is null or empty, because the
     * exception from get is swallowed.
     */
    public ConfirmType getPreferredConfirmType() {
        ConfirmType confirmType;
        try {
            confirmType = confirmTypes.get(0);
        } catch (Exception e) {
            confirmType = null;
        }
        return confirmType;
    }

    /**
     * A single request with destinations shows the first receiver's name, and a single request
     * without a list shows the request name. Any other request shows its destination count
     * followed by a fixed label.
     */
    public String getReceiverData() {
        if (isSingleRequest() && destinations != null && !destinations.isEmpty()) {
            return getDestinations().get(0).getReceiverName();
        } else if (isSingleRequest()) {
            return name;
        } else {
            return getDestinationCount() + " ردیف ";
        }
    }

    public List<Signer> getSigners() {
        return signers;
    }

    public String getSource() {
        return source;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * True when any non-null destination has the BILL transfer code; null entries are skipped.
     */
    public boolean hasBillDestination() {
        if (destinations == null || destinations.size() == 0)
            return false;
        for (PaymentDestination destination : destinations)
            if (destination != null && TransferTypeCode.BILL.equals(destination.getTransferTypeCode()))
                return true;
        return false;
    }

    public boolean hasChequeDestination() {
        if (destinations == null || destinations.size() == 0)
            return false;
        for (PaymentDestination destination : destinations)
            if (destination != null && TransferTypeCode.CHEQUE.equals(destination.getTransferTypeCode()))
                return true;
        return false;
    }

    public boolean isChangeAttachment() {
        return changeAttachment;
    }

    public boolean isEditable() {
        // Editable when the current user created the request and its status value is still
        // CREATED, or when an EDIT button exists. The EDIT branch counts only when buttons is
        // already set, by setButtons or an earlier getButtons call.
        return !TextUtils.isEmpty(creatorNid) && Status.CREATED.getValue().equals(getStatus().getValue()) && creatorNid.equals(UserInfo.getNationalId())
                || buttons != null && containsAction(PaymentRequestAction.EDIT);
    }

    public boolean isSignedByMyself() {
        if (signers == null) {
            return false;
        }
        // Without a known national id, no signer can match.
        if (UserInfo.getNationalId() == null) {
            return false;
        }
        for (Signer signer : signers) {
            if (UserInfo.getNationalId().equals(signer.getNationalID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts destinations that carry an attachment name, plus one for a locally picked attachment;
     * two named destinations and a set attachmentUri give 3. The server attachment field is not
     * counted.
     */
    public int numberOfTotalAttachments() {
        int numberOfAttachments = 0;
        if (destinations != null) {
            for (PaymentDestination item : destinations) {
                if (item.getAttachmentName() != null)
                    numberOfAttachments++;
            }
        }
        if (attachmentUri != null) {
            numberOfAttachments++;
        }
        return numberOfAttachments;
    }

    public void setAddToFavorites(boolean addToFavorites) {
        this.addToFavorites = addToFavorites;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setAttachmentUri(String attachmentUri) {
        this.attachmentUri = attachmentUri;
    }

    public void setButtons(ArrayList<PaymentRequestButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setCeremonies(List<RequestCeremony> ceremonies) {
        this.ceremonies = ceremonies;
    }

    public void setChangeAttachment(boolean changeAttachment) {
        this.changeAttachment = changeAttachment;
    }

    public void setConfirmTypes(ArrayList<ConfirmType> confirmTypes) {
        this.confirmTypes = confirmTypes;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDestinations(List<PaymentDestination> destinations) {
        this.destinations = destinations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstantPayId(String instantPayId) {
        this.instantPayId = instantPayId;
    }

    public void setNoAttachment(boolean noAttachment) {
        this.noAttachment = noAttachment;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSigners(List<Signer> signers) {
        this.signers = signers;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
