/*
 * Shows a sortable list of accounts in a RecyclerView, with sticky headers keyed by account type
 * and drag reordering that saves the resulting order to AccountCache. setAccounts and setSortOrder
 * sort the shared accounts list and then refresh the whole list. onBindViewHolder fills the
 * balance, alias and default star, then clears the row's menu bar and rebuilds it: bindMenu calls
 * buildMenus, which picks the menus allowed for the account and moves extras into the holder's
 * overflowMenus, and then adds one view per menu with dividers between them. A menu click reads
 * the AccountMenuId stored in the view's tag and passes the account at the row's current position
 * to AccountActionListener. The textSize field goes through densityOf to set the pixel size of the
 * menu icons.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.dradevo.kilid.app.AppConfig;
import ir.dradevo.kilid.common.domain.model.Account;
import ir.dradevo.kilid.model.AccountMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter, ItemTouchAdapter {
    /**
     * One animation shared by every row, built once in the constructor and started on a row's
     * refresh icon when its refresh button is clicked.
     */
    public RotateAnimation spinAnimation;
    public final AccountActionListener accountActionListener;
    public final ItemSelectionListener selectionListener;
    public Typeface typeface;
    public ArrayList<Account> accounts = new ArrayList<>();
    /**
     * Picks the comparator in sortAccounts: 0 sorts by CIF, 1 by type id, 2 by count from highest
     * down, 3 by the saved account-number order, and 4 by balance from highest down. Any other
     * value leaves the order as given. A value of 1 also drops the type name from each row's alias
     * line.
     */
    public int sortOrder;
    /**
     * Read only by applyOverflow, where both branches pass a limit of 4.
     */
    public int displayMode = 0;
    /**
     * Used by densityOf as a density value to choose icon sizes. With the default of 0 it falls in
     * the LDPI bucket, so icons are 24 px.
     */
    public float textSize = 0.0f;

    /**
     * Every callback receives the Account at the row's current binding position. The one exception
     * is onBalanceClick, whose position is the one captured when the row was bound. showMoreMenu
     * also receives the holder's own overflow list.
     */
    public interface AccountActionListener {
        void onStatementClick(Account account);

        void onBillPaymentClick(Account account);

        void onCartableClick(Account account);

        void onTashilatClick(Account account);

        void onCloseAccountClick(Account account);

        void onPaymentOrderClick(Account account);

        void showMoreMenu(List<AccountMenu> list, Account account);

        void onBalanceClick(Account account, int position);
    }

    /**
     * Holds the title of a sticky header, which bindHeader fills from the account type's name
     * resource.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(ViewIds.tv_data);
        }
    }

    /**
     * Buckets returned by densityOf; iconSize maps each bucket to an icon edge length in pixels.
     */
    public enum ScreenDensity {
        LDPI,
        MDPI,
        HDPI,
        XHDPI,
        XXHDPI,
        XXXHDPI
    }

    /**
     * One account row. It owns the menu bar views and the overflow list for whichever account it
     * was last bound to. As an ItemSelectionListener it turns the card white when selected and
     * gray when deselected, and passes each event on to the adapter's selectionListener.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder implements ItemSelectionListener {
        /**
         * Filled by collapseOverflow and cleared at the start of every buildMenus call, so it only
         * ever holds the menus of the last bound account. The same list object is handed to
         * showMoreMenu.
         */
        public List overflowMenus = new ArrayList();
        public ImageView defaultStar;
        public TextView accountNumber;
        public TextView accountAlias;
        public TextView balance;
        public ImageView indicator;
        public TextView newRequestCount;
        public FrameLayout badgeContainer;
        public View actionHolder;
        public CardView container;
        public ConstraintLayout topSection;
        public LinearLayout menuArea;
        public LinearLayout refreshButton;
        public ImageView eye;
        public ImageView refreshIcon;
        public AccountActionListener actionListener;

        public AccountViewHolder(View view, AccountActionListener accountActionListener) {
            super(view);
            this.defaultStar = (ImageView) view.findViewById(ViewIds.star_for_default_account);
            this.accountNumber = (TextView) view.findViewById(ViewIds.account_list_account_number);
            this.accountAlias = (TextView) view.findViewById(ViewIds.account_list_account_alias);
            this.balance = (TextView) view.findViewById(ViewIds.account_list_balance);
            this.indicator = (ImageView) view.findViewById(ViewIds.account_indicator);
            this.newRequestCount = (TextView) view.findViewById(ViewIds.account_list_new_payment_request_number);
            this.badgeContainer = (FrameLayout) view.findViewById(ViewIds.badge_container);
            this.actionHolder = view.findViewById(ViewIds.action_holder);
            this.container = (CardView) view.findViewById(ViewIds.container);
            this.topSection = (ConstraintLayout) view.findViewById(ViewIds.top_section);
            this.menuArea = (LinearLayout) view.findViewById(ViewIds.account_menu_area);
            this.refreshButton = (LinearLayout) view.findViewById(ViewIds.btnRefreshBalance);
            this.eye = (ImageView) view.findViewById(ViewIds.eye);
            this.refreshIcon = (ImageView) view.findViewById(ViewIds.imgRefreshBalance);
            this.actionListener = accountActionListener;
        }

        /**
         * Gives the view the theme's selectableItemBackground so it shows press feedback. Passing
         * true to resolveAttribute follows references until it reaches the final resource id that
         * setBackgroundResource needs.
         */
        public final void makeClickable(View view) {
            view.setClickable(true);
            view.setFocusable(true);
            TypedValue typedValue = new TypedValue();
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
        }

        /**
         * CARTABLE and MORE get the inflated badge layout, with an icon, a title and a badge in
         * the account's color. Every other menu gets a plain icon above a title, both built in
         * code. Gravity 17 centers the content.
         */
        public final void fillMenuItem(LinearLayout linearLayout, AccountMenu accountMenu, Account account) {
            linearLayout.setGravity(17);
            if (accountMenu.getId().equals(AccountMenuId.CARTABLE) || accountMenu.getId().equals(AccountMenuId.MORE)) {
                // Inflated with attachToRoot false so that the parent's layout params apply, and
                // then added to the item explicitly at the end of this branch.
                View viewInflate = LayoutInflater.from(this.menuArea.getContext()).inflate(LayoutIds.badge_container, linearLayout, false);
                ImageView imageView = (ImageView) viewInflate.findViewById(ViewIds.icon);
                TextView textView = (TextView) viewInflate.findViewById(ViewIds.title);
                // A width of 0, together with the start and end constraints to the parent (id 0)
                // set below, stretches the icon across the parent. The height comes from iconSize.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, iconSize());
                if (accountMenu.getId().equals(AccountMenuId.CARTABLE)) {
                    imageView.setImageResource(DrawableIds.ic_cartable);
                    textView.setText("\u06a9\u0627\u0631\u062a\u0627\u0628\u0644");
                } else {
                    imageView.setImageResource(DrawableIds.ic_more_more);
                    textView.setText("\u0633\u0627\u06cc\u0631");
                }
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                layoutParams.topToTop = 0;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(layoutParams);
                imageView.requestLayout();
                ((GradientDrawable) ((FrameLayout) viewInflate.findViewById(ViewIds.badge_container)).getBackground()).setColor(account.getParsedColor());
                TextView textView2 = (TextView) viewInflate.findViewById(ViewIds.badge_counter);
                String badge = accountMenu.getBadge();
                // An empty badge hides the whole badge container. The MORE entry built in
                // collapseOverflow always has an empty badge, and badgeText returns an empty
                // string when the count is null or not positive.
                if (!badge.equals("")) {
                    textView2.setText(badge);
                } else {
                    viewInflate.findViewById(ViewIds.badge_container).setVisibility(View.GONE);
                }
                linearLayout.addView(viewInflate);
                return;
            }
            linearLayout.addView(createIcon(accountMenu));
            linearLayout.addView(createTitle(accountMenu.getTitle()));
        }

        /**
         * Places a divider after every item except the last, so three menus become item, divider,
         * item, divider, item.
         */
        public final void addMenuItem(AccountMenu accountMenu, boolean isLast, Account account) {
            LinearLayout linearLayout = createMenuItem(accountMenu, account);
            makeClickable(linearLayout);
            this.menuArea.addView(linearLayout);
            if (!isLast) {
                this.menuArea.addView(createDivider());
            }
        }

        // Moves the leading menus into the overflow list so that at most limit entries remain, the first being MORE.
        public final void collapseOverflow(ArrayList list, int limit, Account account) {
            int size = list.size();
            if (size > limit) {
                // Removes size - limit + 1 items to leave room for MORE: five menus with limit = 4 move
                // two, leaving MORE plus three.
                for (int i = 0; i < (size - limit) + 1; i++) {
                    // Always takes index 0, because each remove shifts the next menu to the front.
                    this.overflowMenus.add((AccountMenu) list.get(0));
                    list.remove(0);
                }
                // The overflow ends up in reverse order of removal: if A, B and C are moved in
                // that order, the overflow lists C, B, A. When the list already fits within limit,
                // nothing is moved.
                Collections.reverse(this.overflowMenus);
                // MORE is built with an empty badge and the account's color, and it goes first in
                // the visible bar.
                list.add(0, new AccountMenu(AccountMenuId.MORE, "\u0633\u0627\u06cc\u0631", DrawableIds.ic_more, "", account.getParsedColor()));
            }
        }

        /**
         * The action holder is set back to VISIBLE first because holders are recycled. A loan
         * account gets only TASHILAT, and only when it is authorized for both action 8 and action
         * 0. Otherwise the holder is made INVISIBLE, which keeps its space in the layout. Any
         * other account can get up to five menus, in a fixed order. Example: a closable account
         * with every permission and a hashed password gets five menus. With the limit of 4,
         * CLOSE_ACCOUNT and PAYMENT_BILL move to the overflow, which reads PAYMENT_BILL,
         * CLOSE_ACCOUNT. The visible bar is then MORE, CARTABLE, STATEMENT, PAYMENT_ORDER.
         */
        public final ArrayList buildMenus(Account account) {
            ArrayList menus = new ArrayList();
            this.actionHolder.setVisibility(View.VISIBLE);
            if (Account.AccountType.TYPE_LOAN.equals(account.getType())) {
                if (account.isAuthorizedAction(8) && account.isAuthorizedAction(0)) {
                    menus.add(new AccountMenu(AccountMenuId.TASHILAT, "\u062c\u0632\u06cc\u06cc\u0627\u062a", DrawableIds.ic_tashilat, "", 0));
                } else {
                    this.actionHolder.setVisibility(View.INVISIBLE);
                }
            } else {
                if (account.isClosable()) {
                    menus.add(new AccountMenu(AccountMenuId.CLOSE_ACCOUNT, "\u0628\u0633\u062a\u0646 \u062d\u0633\u0627\u0628", DrawableIds.ic_close_account, "", 0));
                }
                // Bill payment needs action 16, a hashed password in AppConfig, and an account
                // type that is neither long-term nor the other type excluded here.
                if (account.isAuthorizedAction(16) && AppConfig.INSTANCE.isPasswordHashed() && !account.getType().equals(Account.AccountType.TYPE_LONG_TERM) && !account.getType().equals(Account.AccountType.TYPE_AYANDE_SAZ)) {
                    menus.add(new AccountMenu(AccountMenuId.PAYMENT_BILL, "\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636", DrawableIds.ic_bill, "", 0));
                }
                if (account.isAuthorizedAction(8)) {
                    menus.add(new AccountMenu(AccountMenuId.CARTABLE, "\u06a9\u0627\u0631\u062a\u0627\u0628\u0644", DrawableIds.ic_cartable, badgeText(account), account.getParsedColor()));
                }
                if (account.isAuthorizedAction(0)) {
                    menus.add(new AccountMenu(AccountMenuId.STATEMENT, "\u0635\u0648\u0631\u062a\u062d\u0633\u0627\u0628", DrawableIds.ic_invoice, "", 0));
                }
                if (account.isAuthorizedAction(16)) {
                    menus.add(new AccountMenu(AccountMenuId.PAYMENT_ORDER, "\u062f\u0633\u062a\u0648\u0631 \u067e\u0631\u062f\u0627\u062e\u062a", DrawableIds.ic_order_payment, "", 0));
                }
            }
            // The overflow is cleared before applyOverflow so that menus from a previously bound
            // account do not carry over into this row's More list.
            this.overflowMenus.clear();
            applyOverflow(menus, account);
            return menus;
        }

        /**
         * Returns an empty string for a null or non-positive count, and caps the count at 99 with
         * a leading plus: 7 gives "7", and 150 gives "+99".
         */
        public final String badgeText(Account account) {
            String prefix = "";
            if (account.getCount() == null || account.getCount().intValue() <= 0) {
                return "";
            }
            int count = account.getCount().intValue();
            if (count > 99) {
                count = 99;
                prefix = "+";
            }
            return prefix + String.valueOf(count);
        }

        /**
         * The buckets by upper bound are: up to 0.75 is LDPI, up to 1.0 MDPI, up to 1.5 HDPI, up
         * to 2.0 XHDPI, up to 3.0 XXHDPI, and anything above is XXXHDPI. For example, 2.5 fails
         * every test before the fourth and gives XXHDPI. NaN fails the first two comparisons and
         * gives MDPI.
         */
        public final ScreenDensity densityOf(float density) {
            double d = density;
            return d <= 0.75d ? ScreenDensity.LDPI : (d <= 0.75d || d > 1.0d) ? (d <= 1.0d || d > 1.5d) ? (d <= 1.5d || d > 2.0d) ? (d <= 2.0d || d > 3.0d) ? d > 3.0d ? ScreenDensity.XXXHDPI : ScreenDensity.MDPI : ScreenDensity.XXHDPI : ScreenDensity.XHDPI : ScreenDensity.HDPI : ScreenDensity.MDPI;
        }

        /**
         * The divider is 2 px wide and fills the parent's height (-1). It has 8 px margins above
         * and below, given in raw pixels, and is painted white (-1).
         */
        public final View createDivider() {
            View view = new View(this.menuArea.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, -1);
            layoutParams.setMargins(0, 8, 0, 8);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(-1);
            return view;
        }

        /**
         * The icon is a square whose edge is iconSize pixels, with a 16 px top margin that pairs
         * with the title's 16 px bottom margin.
         */
        public final ImageView createIcon(AccountMenu accountMenu) {
            ImageView imageView = new ImageView(this.menuArea.getContext());
            imageView.setImageResource(accountMenu.getIcon());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize(), iconSize());
            layoutParams.setMargins(0, 16, 0, 0);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        /**
         * The returned values are used directly as LayoutParams sizes, so they are pixels, not dp.
         */
        public final int iconSize() {
            switch (densityOf(AccountListAdapter.this.textSize)) {
                case LDPI:
                case MDPI:
                    return 24;
                case HDPI:
                    return 36;
                case XHDPI:
                    return 48;
                case XXHDPI:
                    return 72;
                case XXXHDPI:
                    return 96;
                default:
                    return 40;
            }
        }

        /**
         * Unit 1 is DIP, so the title text is 12 dp and drawn in the adapter's shared typeface.
         */
        public final TextView createTitle(String title) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(0, 0, 0, 16);
            TextView textView = new TextView(this.menuArea.getContext());
            textView.setTypeface(AccountListAdapter.this.typeface);
            textView.setTextSize(1, 12.0f);
            textView.setText(title);
            textView.setGravity(17);
            textView.setLayoutParams(layoutParams);
            return textView;
        }

        /**
         * Full size with weight 1 (orientation 1 is vertical) makes every item take an equal share
         * of the bar, while the dividers keep a fixed 2 px. The tag holds the AccountMenuId that
         * onMenuClick switches on, and it is set before fillMenuItem adds the item's content.
         */
        public final LinearLayout createMenuItem(AccountMenu accountMenu, Account account) {
            LinearLayout linearLayout = new LinearLayout(this.menuArea.getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
            linearLayout.setGravity(17);
            linearLayout.setOrientation(1);
            linearLayout.setTag(accountMenu.getId());
            linearLayout.setOnClickListener(view -> onMenuClick(view));
            fillMenuItem(linearLayout, accountMenu, account);
            return linearLayout;
        }

        public final void applyOverflow(ArrayList list, Account account) {
            if (AccountListAdapter.this.displayMode == 1) {
                collapseOverflow(list, 4, account);
            } else {
                collapseOverflow(list, 4, account);
            }
        }

        /**
         * Sends the click to the handler for the AccountMenuId stored in the tag. Tags that match
         * no case do nothing.
         */
        public final void onMenuClick(View view) {
            switch ((AccountMenuId) view.getTag()) {
                case MORE:
                    onMoreClick();
                    return;
                case PAYMENT_BILL:
                    onPaymentBillClick();
                    return;
                case CARTABLE:
                    onCartableClick();
                    return;
                case STATEMENT:
                    onStatementClick();
                    return;
                case PAYMENT_ORDER:
                    onPaymentOrderClick();
                    return;
                case TASHILAT:
                    onLoanDetailsClick();
                    return;
                case CLOSE_ACCOUNT:
                    onCloseClick();
                    return;
                default:
                    return;
            }
        }

        /**
         * Every click handler follows the same pattern. It skips the click when the position is -1
         * (NO_POSITION), and otherwise looks up the account at the current position, so a reorder
         * after binding still reaches the right account.
         */
        public void onStatementClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onStatementClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        public void onCartableClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onCartableClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        public void onCloseClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onCloseAccountClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        public void onPaymentOrderClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onPaymentOrderClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        @Override
        public void onItemSelected() {
            // -1 is opaque white.
            this.container.setCardBackgroundColor(-1);
            AccountListAdapter.this.selectionListener.onItemSelected();
        }

        /**
         * Passes the overflow list built at the last bind, in the reversed order that
         * collapseOverflow produced.
         */
        public void onMoreClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.showMoreMenu(this.overflowMenus, AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        public void onPaymentBillClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onBillPaymentClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        public void onLoanDetailsClick() {
            if (getBindingAdapterPosition() != -1) {
                AccountListAdapter.this.accountActionListener.onTashilatClick(AccountListAdapter.this.accountAt(getBindingAdapterPosition()));
            }
        }

        @Override
        public void onItemDeselected() {
            // -3355444 is the color 0xFFCCCCCC, a light gray.
            this.container.setCardBackgroundColor(-3355444);
            AccountListAdapter.this.selectionListener.onItemDeselected();
        }
    }

    public enum AccountMenuId {
        MORE,
        PAYMENT_BILL,
        CARTABLE,
        STATEMENT,
        PAYMENT_ORDER,
        TASHILAT,
        CLOSE_ACCOUNT
    }

    /**
     * The initial sort order is read from AccountCache. The account list stays empty until
     * setAccounts is called.
     */
    public AccountListAdapter(ItemSelectionListener selectionListener, AccountActionListener accountActionListener, int displayMode, float textSize, Typeface typeface) {
        this.selectionListener = selectionListener;
        this.accountActionListener = accountActionListener;
        this.sortOrder = AccountCache.getSelectedIndex();
        this.displayMode = displayMode;
        this.textSize = textSize;
        this.typeface = typeface;
        initSpinAnimation();
    }

    /**
     * The icon turns from 360 to 0 degrees, which is counterclockwise. It pivots on its own center
     * (type 1 is relative to self, at 0.5 and 0.5), takes 500 ms per turn, repeats forever (-1),
     * and turns at constant speed because of the linear interpolator.
     */
    public final void initSpinAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        this.spinAnimation = rotateAnimation;
        rotateAnimation.setDuration(500L);
        this.spinAnimation.setRepeatCount(-1);
        this.spinAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * The cast works because onCreateViewHolder only ever creates AccountViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AccountViewHolder) holder, position);
    }

    // Menus are built for the account at the holder's position; the given account only supplies the color.
    public final void bindMenu(AccountViewHolder holder, Account account) {
        ArrayList list = holder.buildMenus(accountAt(holder.getBindingAdapterPosition()));
        // An empty menu list adds nothing, so the bar stays empty after onBindViewHolder has
        // cleared it.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                AccountMenu accountMenu = (AccountMenu) list.get(i);
                holder.addMenuItem(accountMenu, i == list.size() - 1, account);
            }
        }
    }

    /**
     * The position must be in range; List.get throws for -1 and for out-of-range indexes.
     */
    public final Account accountAt(int position) {
        return this.accounts.get(position);
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * First notifies the listener with the account and the position captured at bind time, then
     * starts the shared spin on this row's icon.
     */
    public final void onRefreshClick(AccountViewHolder holder, Account account, int position, View view) {
        holder.actionListener.onBalanceClick(account, position);
        holder.refreshIcon.startAnimation(this.spinAnimation);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    /**
     * Flips the visibility flag on the Account object itself. notifyItemChanged then rebinds the
     * row, and onBindViewHolder draws the balance either masked or in full.
     */
    public final void onEyeClick(Account account, AccountViewHolder holder, View view) {
        account.setBalanceVisible(!account.isBalanceVisible());
        notifyItemChanged(holder.getBindingAdapterPosition());
    }

    /**
     * Rows whose accounts share a type id get the same header id. Positions outside the list
     * return 0.
     */
    @Override
    public long getHeaderId(int position) {
        return (position >= this.accounts.size() || position < 0) ? 0L : accountAt(position).getType().typeId;
    }

    public final void onForeignEyeClick(Account account, AccountViewHolder holder, View view) {
        account.setBalanceVisible(!account.isBalanceVisible());
        notifyItemChanged(holder.getBindingAdapterPosition());
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * persistentName here is a string resource id, which setText(int) resolves to text.
     */
    public void bindHeader(HeaderViewHolder headerViewHolder, int position) {
        Account account = accountAt(position);
        headerViewHolder.title.setText(account.getType().persianName);
    }

    /**
     * Collections.swap exchanges only the two given positions. The new order of account numbers is
     * saved after every move, and sort order 3 later reads it back.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // NO_POSITION on either side means there is no valid position, so nothing moves.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        Collections.swap(this.accounts, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        AccountCache.saveAccountNumbers(this.accounts);
        return true;
    }

    /**
     * Every path sets the eye and refresh visibility explicitly, because a recycled holder keeps
     * whatever the previous account left. Balance text needs action 0.
     */
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        Account account = accountAt(position);
        if (account.getParsedColor() != 0) {
            holder.indicator.setColorFilter(account.getParsedColor(), PorterDuff.Mode.SRC_ATOP);
        }
        if (account.isAuthorizedAction(0)) {
            // With no currency or no balance, the eye is hidden and the balance blanked. The
            // refresh button is still decided by the block that follows.
            if (account.getCurrency() == null || account.getBalance() == null) {
                holder.eye.setVisibility(View.GONE);
                holder.balance.setText("");
            } else if ("keshavarzi".equals(BuildConfig.AppFlavor.KESHAVARZI.getFlavorName())) {
                if (account.isBalanceVisible()) {
                    holder.balance.setText(account.getBalance() + " " + account.getCurrency());
                    holder.eye.setImageResource(DrawableIds.ic_eye);
                    // The tag records which eye drawable is currently shown.
                    holder.eye.setTag(Integer.valueOf(DrawableIds.ic_eye));
                } else {
                    holder.balance.setText("********* " + account.getCurrency());
                    holder.eye.setImageResource(DrawableIds.ic_eye_off);
                    holder.eye.setTag(Integer.valueOf(DrawableIds.ic_eye_off));
                }
            } else {
                holder.balance.setText(account.getBalance() + " " + account.getCurrency());
            }
            // When balance actions are enabled, loan and foreign-currency rows hide the refresh
            // button with INVISIBLE, which keeps its space. Only foreign-currency rows show the
            // eye. All other types show both controls, and the balance's start margin is reset to
            // 0.
            if (AppConfig.getInstance().isBalanceActionsEnabled()) {
                if (account.getType() == Account.AccountType.TYPE_LOAN || account.getType() == Account.AccountType.TYPE_FOREIGN_CURRENCY) {
                    holder.refreshButton.setVisibility(View.INVISIBLE);
                    if (account.getType() == Account.AccountType.TYPE_FOREIGN_CURRENCY) {
                        holder.eye.setVisibility(View.VISIBLE);
                        holder.eye.setOnClickListener(view -> onForeignEyeClick(account, holder, view));
                    } else {
                        holder.eye.setVisibility(View.GONE);
                    }
                } else {
                    holder.eye.setVisibility(View.VISIBLE);
                    holder.refreshButton.setVisibility(View.VISIBLE);
                    // This cast requires the balance view's parent to be a ConstraintLayout.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) holder.balance.getLayoutParams();
                    marginLayoutParams.setMarginStart(0);
                    holder.balance.setLayoutParams(marginLayoutParams);
                    // These listeners capture the account and the position from this bind.
                    holder.refreshButton.setOnClickListener(view -> onRefreshClick(holder, account, position, view));
                    holder.eye.setOnClickListener(view -> onEyeClick(account, holder, view));
                }
            } else {
                holder.refreshButton.setVisibility(View.GONE);
                holder.eye.setVisibility(View.GONE);
            }
        } else {
            holder.balance.setText("");
            holder.refreshButton.setVisibility(View.GONE);
            holder.eye.setVisibility(View.GONE);
        }
        holder.accountNumber.setText(account.getAccountNo());
        // Sort order 1 groups the rows by type, so the alias is shown alone. Otherwise the type's
        // name string is added after " - ".
        if (getSortOrder() != 1) {
            holder.accountAlias.setText(account.getAlias() + " - " + holder.accountAlias.getContext().getResources().getString(account.getType().persianName));
        } else {
            holder.accountAlias.setText(account.getAlias());
        }
        if (account.isDefault()) {
            holder.defaultStar.setVisibility(View.VISIBLE);
        } else {
            holder.defaultStar.setVisibility(View.GONE);
        }
        // The bar is cleared before rebuilding; without this, a recycled row would add menus on
        // top of the old ones.
        holder.menuArea.removeAllViews();
        bindMenu(holder, account);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_payment_request_header_account_list, viewGroup, false);
        return new HeaderViewHolder(viewInflate);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_account_list, viewGroup, false);
        return new AccountViewHolder(viewInflate, this.accountActionListener);
    }

    /**
     * Sorts and redraws every row. The new order is not written to AccountCache here.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        sortAccounts();
        notifyDataSetChanged();
    }

    /**
     * Collections.sort is stable, so accounts that compare equal keep their previous relative
     * order. Order 2 treats a null count as 0. Order 3 sorts by each account number's index in the
     * saved list. Accounts missing from that list go first, and two missing accounts are ordered
     * by CIF. A null or empty saved list falls back to CIF order. Example: with saved order [B, A]
     * and C not saved, the result is C, B, A.
     */
    public void sortAccounts() {
        int i = this.sortOrder;
        if (i == 0) {
            Collections.sort(this.accounts, (account, account2) -> account.getCif().compareTo(account2.getCif()));
            return;
        }
        if (i == 1) {
            Collections.sort(this.accounts, (account, account2) -> {
                if (account.getType().typeId == account2.getType().typeId) {
                    return 0;
                }
                return account.getType().typeId < account2.getType().typeId ? -1 : 1;
            });
            return;
        }
        if (i == 2) {
            Collections.sort(this.accounts, (account, account2) -> Integer.compare(account2.getCount() == null ? 0 : account2.getCount().intValue(), account.getCount() == null ? 0 : account.getCount().intValue()));
        } else if (i == 3) {
            final List savedOrder = AccountCache.getAccountNumbers();
            Collections.sort(this.accounts, (account, account2) -> {
                if (savedOrder == null || savedOrder.size() == 0) {
                    return account.getCif().compareTo(account2.getCif());
                }
                int index = savedOrder.indexOf(account.getAccountNo());
                int index2 = savedOrder.indexOf(account2.getAccountNo());
                if (index == -1 && index2 == -1) {
                    return account.getCif().compareTo(account2.getCif());
                }
                if (index == -1) {
                    return -1;
                }
                if (index2 == -1) {
                    return 1;
                }
                if (index == index2) {
                    return 0;
                }
                return index < index2 ? -1 : 1;
            });
        } else {
            if (i != 4) {
                return;
            }
            // Highest balance first; accounts without a balance go last.
            Collections.sort(this.accounts, (account, account2) -> {
                if (account2.getBalance() == null && account.getBalance() == null) {
                    return 0;
                }
                if (account2.getBalance() == null) {
                    return -1;
                }
                if (account.getBalance() == null) {
                    return 1;
                }
                try {
                    // Commas are stripped before parsing, so "1,250" becomes 1250. If either
                    // balance fails to parse, the pair compares as equal.
                    return Long.valueOf(account2.getBalance().replace(",", "")).compareTo(Long.valueOf(account.getBalance().replace(",", "")));
                } catch (Exception unused) {
                    return 0;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    /**
     * Keeps a reference to the caller's list and sorts it in place, so the caller's list is
     * reordered as well.
     */
    public void setAccounts(ArrayList<Account> accounts) {
        this.accounts = accounts;
        sortAccounts();
        notifyDataSetChanged();
    }
}
