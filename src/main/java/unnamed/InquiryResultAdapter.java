/*
 * Shows inquiry results in a RecyclerView with one row per InquiryKeyValue. Items with a single
 * value get a plain key-value row; others get a holders row that lists groups of key-value pairs
 * under a title. getItemViewType, onCreateViewHolder and onBindViewHolder all decide by whether
 * the item's value is non-null, so the holder created for a value item is the one its bind cast
 * expects. DiffUtil matches items by key and compares contents by key and value.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ir.dradevo.kilid.common.domain.model.InquiryKeyValue;
import ir.dradevo.kilid.common.domain.model.KeyValue;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InquiryResultAdapter extends ListAdapter {

    /**
     * View type for single-value items; any other type number creates a holders row.
     */
    public final int viewTypeValue = 1;
    public final int viewTypeArray = 2;

    public InquiryResultAdapter() {
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                // Only key and value are compared, so changes confined to valueArray or iconId are
                // not reported as content changes.
                return sameKeyAndValue((InquiryKeyValue) oldItem, (InquiryKeyValue) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                // The key serves as item identity when DiffUtil pairs old and new entries.
                return sameKey((InquiryKeyValue) oldItem, (InquiryKeyValue) newItem);
            }

            public boolean sameKeyAndValue(InquiryKeyValue oldItem, InquiryKeyValue newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey()) && Intrinsics.areEqual(oldItem.getValue(), newItem.getValue());
            }

            public boolean sameKey(InquiryKeyValue oldItem, InquiryKeyValue newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
            }

        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // For an item with a non-null value, the holder here is an InquiryResultViewHolder,
        // matching the type chosen in getItemViewType.
        InquiryKeyValue item = (InquiryKeyValue) getItem(position);
        if (item.getValue() != null) {
            ((InquiryResultViewHolder) holder).bindItem(item);
        } else if (item.getValueArray() != null) {
            ((ChakadHoldersViewHolder) holder).bindItems(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates without attaching because RecyclerView adds the row itself; parent is passed so
        // the row gets matching layout parameters.
        if (viewType == viewTypeValue) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inquiry_result, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
            return new InquiryResultViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chakad_holders_inquiry_result, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
            return new ChakadHoldersViewHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only value is tested here, and valueArray is not consulted.
        int i = 0;
        InquiryKeyValue it = (InquiryKeyValue) getItem(position);
        if (it.getValue() != null) {
            i = viewTypeValue;
        } else {
            i = viewTypeArray;
        }
        return i;
    }

    /**
     * Binds the row layout once at construction and reuses it on every rebind.
     */
    public static final class InquiryResultViewHolder extends RecyclerView.ViewHolder {
        public final RowInquiryResultBinding binding;

        public InquiryResultViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            RowInquiryResultBinding bound = RowInquiryResultBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
            this.binding = bound;
        }

        public final void bindItem(InquiryKeyValue item) {
            Intrinsics.checkNotNullParameter(item, "item");
            RowInquiryResultBinding views = binding;
            // Both branches set visibility, so a recycled row that showed an icon hides it when
            // the new item has none.
            Number iconId = item.getIconId();
            if (iconId != null) {
                int intValue = iconId.intValue();
                views.iconImage.setImageResource(intValue);
                views.iconImage.setVisibility(View.VISIBLE);
            } else {
                views.iconImage.setVisibility(View.GONE);
            }
            views.keyText.setText(item.getKey());
            views.valueText.setText(item.getValue());
        }
    }

    /**
     * Inner class, so each instance keeps a reference to its adapter.
     */
    public final class ChakadHoldersViewHolder extends RecyclerView.ViewHolder {
        public final RowChakadHoldersInquiryResultBinding binding;

        public ChakadHoldersViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            RowChakadHoldersInquiryResultBinding bound = RowChakadHoldersInquiryResultBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
            this.binding = bound;
        }

        public final void bindItems(InquiryKeyValue items) {
            Intrinsics.checkNotNullParameter(items, "items");
            RowChakadHoldersInquiryResultBinding views = binding;
            views.titleText.setText(items.getKey());
            ViewGroup viewGroup = views.holdersContainer;
            // Holders are recycled, so rows added by an earlier bind are removed first while child
            // 0 is kept. For example, a container with child 0 plus five added rows drops those
            // five.
            viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
            List<List<KeyValue>> valueArray = items.getValueArray();

            if (valueArray != null) {
                int index = 0;
                for (List<KeyValue> holders : valueArray) {
                    // groupIndex counts groups from zero; the negative check fires only if the
                    // counter overflows past Integer.MAX_VALUE.
                    int groupIndex = index;
                    if (groupIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    for (KeyValue keyValue : holders) {
                        ViewGroup viewGroup2 = views.holdersContainer;
                        // Each pair gets its own row, inflated unattached and then appended to the
                        // container, so pairs appear in list order.
                        View itemView = LayoutInflater.from(viewGroup2.getContext()).inflate(R.layout.row_chakad_cheque_holder, views.holdersContainer, false);
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_key);
                        textView.setText(keyValue.getKey());

                        TextView textView2 = (TextView) itemView.findViewById(R.id.tv_value);
                        textView2.setText(keyValue.getValue());

                        viewGroup2.addView(itemView);
                    }
                    // Worked example: with three groups, dividers follow indices 0 and 1, giving
                    // two in all.
                    List<List<KeyValue>> valueArray2 = items.getValueArray();
                    // Throws if this second read of the array returns null.
                    Intrinsics.checkNotNull(valueArray2);
                    // a divider goes between groups, not after the last one
                    if (groupIndex != valueArray2.size() - 1) {
                        ViewGroup viewGroup3 = views.holdersContainer;
                        View itemView2 = LayoutInflater.from(viewGroup3.getContext()).inflate(R.layout.row_chakad_cheque_holder_divider, views.holdersContainer, false);
                        viewGroup3.addView(itemView2);
                    }
                    index++;
                }
            }
        }
    }
}
