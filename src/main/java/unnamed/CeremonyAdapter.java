/*
 * Shows ceremony participants in a RecyclerView. onCreateViewHolder inflates a row and
 * onBindViewHolder hands each pair to CeremonyViewHolder.bind. bind fills the name, the role
 * icons, the name colour and an initials circle. It then may start a Picasso avatar load into a
 * Target that the holder keeps. imageSize is read once in the constructor and is the size asked
 * for in every avatar URL. Each holder cancels its previous Target before binding again, so a
 * recycled row never receives a bitmap meant for an earlier item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dradevo.kilid.app.AppConfig;
import ir.dradevo.kilid.common.domain.model.CeremonyRole;
import ir.dradevo.kilid.common.domain.model.DepositCeremony;
import ir.dradevo.kilid.presentation.ui.customview.CircleTextImageView;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Lists ceremony participants. Each item's first is cast to DepositCeremony and its second to the
 * signed flag.
 */
public final class CeremonyAdapter extends RecyclerView.Adapter {

    public final int imageSize;

    public final Context context;

    /**
     * The adapter keeps the caller's list reference without copying it, so changes to that list
     * show only after the adapter is notified.
     */
    public final List<Pair<DepositCeremony, Boolean>> items;

    public CeremonyAdapter(Context context, List<Pair<DepositCeremony, Boolean>> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.items = data;
        // The size is resolved once per adapter and then reused for every avatar request through
        // getImageSize.
        this.imageSize = context.getResources().getDimensionPixelSize(DimenIds.history_image_size);
    }

    public final int getImageSize() {
        return this.imageSize;
    }

    public void onBindViewHolder(CeremonyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both values are cast with no check. A null second throws when unboxed into the boolean
        // parameter.
        holder.bind((DepositCeremony) this.items.get(position).getFirst(), (Boolean) this.items.get(position).getSecond());
    }

    /**
     * Bridges the raw adapter signature to the typed overload. The cast holds because
     * onCreateViewHolder only creates CeremonyViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CeremonyViewHolder) holder, position);
    }

    @Override
    public CeremonyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies the row root's layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_ceremony_dialog, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CeremonyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The holder is an inner class so that the anonymous Target can reach
     * CeremonyAdapter.this.getImageSize().
     */
    public final class CeremonyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView approverView;
        public final CircleTextImageView imageView;
        public final TextView nameView;
        public final ImageView signerView;
        public final ImageView stamperView;
        /**
         * This is the pending avatar load, if any. Picasso holds targets weakly, so this field
         * keeps the load alive, and the next bind uses it to cancel the load.
         */
        private Target avatarTarget;

        public CeremonyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.nameView = (TextView) itemView.findViewById(ViewIds.name);
            this.imageView = (CircleTextImageView) itemView.findViewById(ViewIds.image);
            this.approverView = (ImageView) itemView.findViewById(ViewIds.approver);
            this.signerView = (ImageView) itemView.findViewById(ViewIds.signer);
            this.stamperView = (ImageView) itemView.findViewById(ViewIds.stamper);
        }

        /**
         * Static accessor that the anonymous Target uses to reach the holder's image view.
         */
        public static final CircleTextImageView getImageView(CeremonyViewHolder holder) {
            return holder.imageView;
        }

        public final void bind(final DepositCeremony ceremony, final boolean signed) {
            Intrinsics.checkNotNullParameter(ceremony, "ceremony");
            this.nameView.setText(ceremony.getName());
            ImageView approver = this.approverView;
            Intrinsics.checkNotNullExpressionValue(approver, "approver");
            ImageView signer = this.signerView;
            Intrinsics.checkNotNullExpressionValue(signer, "signer");
            ImageView stamper = this.stamperView;
            Intrinsics.checkNotNullExpressionValue(stamper, "stamper");
            // Holders are recycled, so all three icons are hidden first. Without this, icons left
            // over from a previous item would stay visible.
            resetIcons(approver, signer, stamper);
            Iterator<CeremonyRole> it = ceremony.getRoles().iterator();
            while (it.hasNext()) {
                CeremonyRole role = it.next();
                // For example, roles [SIGNER, READER] show only signerView, since READER shows
                // nothing. Any other value, null included, throws NoWhenBranchMatchedException.
                if (role == CeremonyRole.STAMPERS) {
                    ImageView roleIcon = this.stamperView;
                    Intrinsics.checkNotNullExpressionValue(roleIcon, "stamper");
                    ViewExtensions.show(roleIcon);
                } else if (role == CeremonyRole.SIGNER) {
                    ImageView roleIcon = this.signerView;
                    Intrinsics.checkNotNullExpressionValue(roleIcon, "signer");
                    ViewExtensions.show(roleIcon);
                } else if (role == CeremonyRole.APPROVER) {
                    ImageView roleIcon = this.approverView;
                    Intrinsics.checkNotNullExpressionValue(roleIcon, "approver");
                    ViewExtensions.show(roleIcon);
                } else if (role != CeremonyRole.READER) {
                    throw new NoWhenBranchMatchedException();
                }
            }
            TextView textView = this.nameView;
            Intrinsics.checkNotNullExpressionValue(textView, "nameTv");
            // Signed participants get default_text_color and unsigned ones get primary_text_color.
            TextViewExtensions.setTextColorRes(textView, signed ? ColorIds.default_text_color : ColorIds.primary_text_color);
            final CircleTextImageView circleTextImageView = this.imageView;
            // Alpha and text display are reset here because an earlier avatar load on this
            // recycled holder may have set alpha to 0.4 and hidden the text.
            circleTextImageView.setAlpha(1.0f);
            circleTextImageView.setShowText(true);
            circleTextImageView.setName(ceremony.getFirstName(), ceremony.getLastName());
            circleTextImageView.setImageResource(signed ? ColorIds.primary_color : ColorIds.unsigned_color);
            // The cancel runs before the early return below. This keeps a row without an avatar
            // from later receiving an older item's bitmap.
            if (this.avatarTarget != null) {
                Picasso.get().cancelRequest(this.avatarTarget);
                this.avatarTarget = null;
            }
            // With no avatar, or with avatars disabled, the initials circle set above stays as the
            // final image.
            if (ceremony.getAvatar() == null || !AppConfig.getInstance().isAvatarEnabled()) {
                return;
            }
            Picasso loader = Picasso.get();
            BuildConfig appConfig = AppConfig.getInstance();
            String avatar = ceremony.getAvatar();
            if (avatar == null) {
                avatar = "";
            }
            this.avatarTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    CircleTextImageView image = CeremonyViewHolder.getImageView(CeremonyViewHolder.this);
                    final boolean isSigned = signed;
                    image.setShowText(false);
                    image.setImageBitmap(bitmap);
                    // Unsigned participants' avatars are dimmed to 40% opacity, and signed ones
                    // stay fully opaque.
                    image.setAlpha(isSigned ? 1.0f : 0.4f);
                }

                @Override
                public void onPrepareLoad(Drawable placeholderDrawable) {
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // On failure the names are set again, so the initials remain shown; showText
                    // is still true from bind.
                    CeremonyViewHolder.getImageView(CeremonyViewHolder.this).setName(ceremony.getFirstName(), ceremony.getLastName());
                }
            };
            // The URL is built from the avatar value and imageSize. The bitmap arrives through
            // avatarTarget rather than being set on a view directly.
            loader.load(appConfig.getAvatarUrl(avatar, CeremonyAdapter.this.getImageSize())).noFade().into(this.avatarTarget);
        }

        /**
         * Hides every view it is given; bind passes the three role icons.
         */
        public final void resetIcons(View... views) {
            for (View view : views) {
                ViewExtensions.hide(view);
            }
        }
    }
}
