/*
 * Renders each item of the lazy attachment row. It holds the list and the options shared by all
 * items, and for each index it looks up the element and passes it, the shared options and a
 * resolved label to AddAttachmentCardKt.addAttachmentCard.
 */
package unnamed;

import ir.dradevo.kilid.common.domain.model.PaymentDestination;

import java.util.List;

public final class AttachmentItemContent implements k14 {
    public final List attachments;
    public final float width;
    public final Boolean selected;
    public final g14 onCardClicked;
    public final g14 onRemoveClicked;

    public AttachmentItemContent(List attachments,
                                 float width,
                                 Boolean selected,
                                 g14 onCardClicked,
                                 g14 onRemoveClicked) {
        this.attachments = attachments;
        this.width = width;
        this.selected = selected;
        this.onCardClicked = onCardClicked;
        this.onRemoveClicked = onRemoveClicked;
    }

    public final void Render(di5 items, int index, wt1 composer, int $changed) {
        PaymentDestination.PaymentRowAttachment item = null;
        int $dirty = $changed;
        if (($changed & 6) == 0 ) {
            $dirty |= composer.T(items) ? 4:2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.i(index) ? 32:16;
        }
        if (!composer.C(($dirty & 147) != 146, $dirty & 1)) {
            composer.A();
        } else {
            if (iu1.j()) {
                iu1.n(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The element is cast to PaymentDestination.PaymentRowAttachment, so any other element
            // type fails with ClassCastException, and an index past the end fails in List.get.
            item = (PaymentDestination.PaymentRowAttachment)attachments.get(index);
            composer.U(1732858505);
            // (($dirty & 126) << 3) & 896 moves the index slot (bits 4 to 6) to bits 7 to 9, the
            // slot of the third argument, and $stable << 9 fills the fourth slot, the item's.
            AddAttachmentCardKt.addAttachmentCard(width,selected,index, item , u3a.a(StringIds.adding_attachment, composer, 0),onCardClicked,onRemoveClicked, composer, (($dirty & 126) << 3) & 896 | PaymentDestination.PaymentRowAttachment.$stable << 9,0);
            composer.J();
            if (iu1.j()) {
                iu1.m();
            }
        }

    }

    @Override
    public Object i(Object items, Object index, Object composer, Object changed) {
        Render((di5)items, ((Number)index).intValue(), (wt1) composer, ((Number)changed).intValue());
        return y1b.a;
    }
}
