/*
 * Shows an update prompt for a given Version and runs the download-and-install flow it starts.
 * onCreate picks one of three layouts from the version's build numbers: a forced update, an
 * optional update, or a change list with only a confirm button. It then wires the buttons through
 * function-reference handlers that call back into the static bridges. The update button shows a
 * progress dialog and asks the view model to download into the cache directory. One shared
 * DownloadListener then feeds progress into that dialog, hands the finished download to
 * installUpdate, and reports completion or failure to UpdateCallbacks.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.dradevo.kilid.model.Version;
import ir.dradevo.kilid.model.VersionHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateDialog extends AlertDialog {

    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    /**
     * Set in onCreate and read by onCancelClick to choose between the exit and later callbacks; it
     * stays false until onCreate runs.
     */
    public boolean isForceUpdate;
    public final UpdateDownloader.DownloadListener downloadListener;
    /**
     * Created once in the constructor and reused for every download; showProgress configures it
     * and update switches it to determinate.
     */
    public final ProgressDialog progressDialog;
    public final UpdateViewModel viewModel;
    public final UpdateCallbacks updateCallbacks;
    public final Version version;
    public final Boolean manualCheck;

    public UpdateDialog(
        UpdateViewModel viewModel,
        Context context,
        UpdateCallbacks mUpdateCallBacks,
        Version mVersion,
        Boolean manualCheck
    ) {
        super(context);
        this.viewModel = viewModel;
        this.updateCallbacks = mUpdateCallBacks;
        this.version = mVersion;
        this.manualCheck = manualCheck;
        this.progressDialog = new ProgressDialog(context);
        setView(View.inflate(context, LayoutIds.update_dialog, null));
        // The same listener is given to both downloadUpdate and installUpdate, so these callbacks
        // serve both the download step and the install step.
        this.downloadListener = new UpdateDownloader.DownloadListener() {
            @Override
            public void onCompleted() {
                UpdateDialog.this.dismiss();
                UpdateDialog.this.updateCallbacks.onUpdateCompleted();
            }

            @Override
            public void onDownloadFinished() {
                UpdateDialog.this.installDownloadedApk();
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failure closes the progress dialog, which the user cannot cancel, then passes
                // the error on and closes the prompt itself.
                UpdateDialog.this.progressDialog.dismiss();
                UpdateDialog.this.updateCallbacks.onError(e);
                UpdateDialog.this.dismiss();
            }

            @Override
            public void onDownloadProgress(int progress) {
                UpdateDialog.this.update(progress);
            }
        };
    }

    // Without the last argument, the check counts as not asked for by the user (FALSE).
    public UpdateDialog(
        UpdateViewModel viewModel,
        Context context,
        UpdateCallbacks mUpdateCallBacks,
        Version mVersion
    ) {
        this(viewModel, context, mUpdateCallBacks, mVersion, Boolean.FALSE);
    }

    public final void showProgress() {
        // The user cannot cancel it with back or an outside touch; it starts indeterminate in
        // horizontal style (1) until the first progress report arrives.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getContext().getString(StringIds.downloading_update_message));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(1);
        // Layout direction 1 is right-to-left; it is applied to the decor view only on API 24 and
        // above, and only when both the window and the view exist.
        if (Build.VERSION.SDK_INT >= 24) {
            Window window = this.progressDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setLayoutDirection(1);
                }
            }
        }
        // Because the progress dialog is not user-cancelable, this fires only on a programmatic
        // cancel, which then cancels the prompt too.
        this.progressDialog.setOnCancelListener(dialogInterface -> cancel());
        this.progressDialog.show();
    }

    // Picks the fixed download location that matches the current build type.
    public final String getApkUrl() {
        // Checks each build type in a fixed order and returns the URL of the first one whose value
        // equals the literal "release"; if none match, the result is an empty string.
        if (Intrinsics.areEqual("release", BuildConfig.BuildType.DEBUG.getValue())) {
            return "https://downloads.example/assets/app/apk/bank/bankdebug.apk";
        }
        if (Intrinsics.areEqual("release", BuildConfig.BuildType.BETA.getValue())) {
            return "https://downloads.example/assets/app/apk/bank/bankbeta.apk";
        }
        if (Intrinsics.areEqual("release", BuildConfig.BuildType.UAT.getValue())) {
            return "https://downloads.example/assets/app/apk/bank/bankuat.apk";
        }
        if (Intrinsics.areEqual("release", BuildConfig.BuildType.PILOT.getValue())) {
            return "https://downloads.example/assets/app/apk/bank/bankpilot.apk";
        }
        return Intrinsics.areEqual("release", BuildConfig.BuildType.RELEASE.getValue()) ? "https://downloads.example/assets/app/apk/bank/bank.apk" : "";
    }

    public final void installDownloadedApk() {
        // Closes the progress dialog before install begins, then passes the context and the shared
        // listener so the view model reports through the same callbacks.
        this.progressDialog.dismiss();
        UpdateViewModel viewModel = this.viewModel;
        Context context = getContext();
        viewModel.installUpdate(context, this.downloadListener);
    }

    public final void onCancelClick() {
        // Both cases dismiss first; a forced update reports onExitClicked and an optional one
        // reports onLaterClicked.
        if (this.isForceUpdate) {
            dismiss();
            this.updateCallbacks.onExitClicked();
            return;
        }
        dismiss();
        this.updateCallbacks.onLaterClicked();
    }

    public final void onConfirmClick() {
        dismiss();
        this.updateCallbacks.onDismissed();
    }

    public final void onOkClick() {
        // A null URL makes the tap do nothing: no progress dialog appears and no download starts.
        String url = this.version.getUrl();
        if (url != null) {
            showProgress();
            // When the KESHAVARZI flavor value equals its literal, the version's URL is replaced
            // by the fixed build-type URL from getApkUrl, which may be empty.
            if (Intrinsics.areEqual("keshavarzi", BuildConfig.AppFlavor.KESHAVARZI.getValue())) {
                url = getApkUrl();
            }
            UpdateViewModel viewModel = this.viewModel;
            File cacheDir = getContext().getCacheDir();
            viewModel.downloadUpdate(url, cacheDir, this.downloadListener);
        }
    }

    public final void update(int progress) {
        // The first progress report turns the bar determinate on a 0 to 100 scale, so a report of
        // 40 fills 40 of 100; values are not clamped here.
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(progress);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, which removes the default window background behind
            // the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View content = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = null;
        // Margins can be set only when the content view exists and uses FrameLayout params;
        // otherwise layoutParams stays null and no margin is set.
        ViewGroup.LayoutParams layoutParams2 = content == null ? null : content.getLayoutParams();
        if (layoutParams2 instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) layoutParams2;
        }
        if (layoutParams != null) {
            // These are 25 raw pixels on each side, because LayoutParams margins are in pixels,
            // not dp.
            layoutParams.leftMargin = 25;
        }
        if (layoutParams != null) {
            layoutParams.rightMargin = 25;
        }
        if (layoutParams != null) {
            layoutParams.topMargin = 25;
        }
        if (layoutParams != null) {
            layoutParams.bottomMargin = 25;
        }
        if (content != null) {
            content.setLayoutParams(layoutParams);
        }
        ((TextView) findViewById(NavigationIds.txtTitle)).setText(PaymentUtils.getTitleText());
        // Builds newer than this app's build number require or offer an update.
        if (this.version.getStableBuildNumber() > 109) {
            // A stable build above 109 forces the update: only the update button shows, and the
            // dialog cannot be dismissed with back or an outside touch.
            this.isForceUpdate = true;
            ((TextView) findViewById(NavigationIds.message)).setText(getContext().getString(StringIds.force_update_message_new));
            ((Button) findViewById(NavigationIds.update)).setVisibility(View.VISIBLE);
            ((Button) findViewById(NavigationIds.cancel)).setVisibility(View.GONE);
            ((Button) findViewById(NavigationIds.confirm)).setVisibility(View.GONE);
            setCancelable(false);
        } else if (this.version.getLastBuildNumber() > 109) {
            // Otherwise, a latest build above 109 offers an optional update with update and cancel
            // buttons. The stable check runs first, so it wins when both numbers exceed 109.
            this.isForceUpdate = false;
            ((TextView) findViewById(NavigationIds.message)).setText(getContext().getString(StringIds.optional_update_message_new));
            ((Button) findViewById(NavigationIds.update)).setVisibility(View.VISIBLE);
            ((Button) findViewById(NavigationIds.cancel)).setVisibility(View.VISIBLE);
            ((Button) findViewById(NavigationIds.confirm)).setVisibility(View.GONE);
            setCancelable(false);
        } else {
            // When neither number exceeds 109, the dialog only lists changes. It prefers the
            // per-version history and falls back to the flat change list when the history is null.
            List<VersionHistory> versionHistory = this.version.getVersionHistory();
            if (versionHistory != null) {
                StringBuilder legacyVersionHistory = new StringBuilder("");
                legacyVersionHistory.append("<font color='black'><b>");
                legacyVersionHistory.append("لیست تغییرات برنامه:");
                legacyVersionHistory.append("</b></font>");
                // Each history entry adds its change strings as HTML lines under the heading.
                // Entries with a null list add nothing, and an empty history shows the heading
                // alone.
                for (VersionHistory history : versionHistory) {
                    history.component1();
                    ArrayList<String> componentChanges = history.component2();
                    if (componentChanges != null) {
                        Iterator it = componentChanges.iterator();
                        while (it.hasNext()) {
                            Object change = it.next();
                            legacyVersionHistory.append("<br>");
                            legacyVersionHistory.append(" - ");
                            legacyVersionHistory.append((String) change);
                        }
                    }
                }
                ((TextView) findViewById(NavigationIds.message)).setText(Html.fromHtml(legacyVersionHistory.toString()));
            } else {
                StringBuilder legacyChanges = new StringBuilder("");
                legacyChanges.append("<font color='black'><b>");
                legacyChanges.append("لیست تغییرات برنامه:");
                legacyChanges.append("</b></font>");
                ArrayList<String> changes = this.version.getChanges();
                if (changes != null) {
                    Iterator it = changes.iterator();
                    while (it.hasNext()) {
                        Object change = it.next();
                        legacyChanges.append("<br>");
                        legacyChanges.append(" - ");
                        // Strips a trailing ".00" and then one leading "0", so "01.00" becomes "1"
                        // while "0.5" becomes ".5".
                        legacyChanges.append(StringsKt.removePrefix(StringsKt.removeSuffix((String) change, ".00"), "0"));
                    }
                }
                ((TextView) findViewById(NavigationIds.message)).setText(Html.fromHtml(legacyChanges.toString()));
            }
            ((Button) findViewById(NavigationIds.update)).setVisibility(View.GONE);
            ((Button) findViewById(NavigationIds.cancel)).setVisibility(View.GONE);
            ((Button) findViewById(NavigationIds.confirm)).setVisibility(View.VISIBLE);
            // Only the confirm button stays visible; tapping it closes the dialog and reports
            // onDismissed.
            setCancelable(false);
        }
        // All three buttons are wired in every branch, including hidden ones; each handler holds
        // this dialog as its receiver and calls back through the static bridges below.
        SafeClickListener.setSafeOnClickListener(findViewById(NavigationIds.update), new OkClickHandler(this));
        SafeClickListener.setSafeOnClickListener(findViewById(NavigationIds.cancel), new CancelClickHandler(this));
        SafeClickListener.setSafeOnClickListener(findViewById(NavigationIds.confirm), new ConfirmClickHandler(this));
    }

    /**
     * These bridges let the handler classes reach the instance methods; passing null throws
     * NullPointerException.
     */
    public static final void callOnCancelClick(UpdateDialog updateDialog) {
        updateDialog.onCancelClick();
    }

    public static final void callOnConfirmClick(UpdateDialog updateDialog) {
        updateDialog.onConfirmClick();
    }

    public static final void callOnOkClick(UpdateDialog updateDialog) {
        updateDialog.onOkClick();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
