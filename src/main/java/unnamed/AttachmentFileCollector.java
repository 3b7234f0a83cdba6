/*
 * Builds, once in the constructor, a File for each qualifying attachment across every destination
 * of a payment request; getFiles then hands out that same mutable list.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import ir.dradevo.kilid.common.domain.model.PaymentDestination;
import ir.dradevo.kilid.common.domain.model.PaymentRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AttachmentFileCollector {
    public final ArrayList entries;
    /**
     * Filled in destination order, then attachment order within each destination; duplicate paths
     * give duplicate entries.
     */
    public ArrayList<File> files;

    // Collects the local files of attachments that have a path but no id yet.
    public AttachmentFileCollector(PaymentRequest paymentRequest, Context context) {
        this.entries = new ArrayList<>();
        this.files = new ArrayList<>();
        List<PaymentDestination> destinations = paymentRequest.getDestinations();
        Iterator<PaymentDestination> it2 = destinations.iterator();
        while (it2.hasNext()) {
            PaymentDestination destination = it2.next();
            SnapshotStateList attachments = destination.getAttachments();
            // Null or empty attachment lists add nothing.
            if (attachments != null && !attachments.isEmpty()) {
                SnapshotStateList attachments2 = destination.getAttachments();
                // Loops over a copy, so changes to the state list during the loop don't affect
                // this pass.
                Iterator it3 = new ArrayList(attachments2).iterator();
                while (it3.hasNext()) {
                    PaymentDestination.PaymentRowAttachment attachment = (PaymentDestination.PaymentRowAttachment) it3.next();
                    if (attachment != null && attachment.getPath() != null) {
                        if (attachment.getId() == null) {
                            String path = attachment.getPath();
                            // The path getter is read again here; a null from that second read
                            // becomes an empty path rather than reaching File.
                            if (path == null) {
                                path = "";
                            }
                            File file = new File(path);
                            this.files.add(file);
                        }
                    }
                }
            }
        }
    }

    public final ArrayList<File> getFiles() {
        return this.files;
    }
}
