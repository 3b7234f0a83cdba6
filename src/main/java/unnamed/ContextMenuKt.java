/*
 * Two UI helpers. ContextMenuArea opens a restart group, derives change flags for its two
 * arguments, and either renders them through ContextMenuHost or skips. It then registers a lambda
 * that calls restartContextMenuArea, which re-enters ContextMenuArea with bit 1 added to the
 * flags. showLocalizedMessage resolves a string resource and shows it through SnackbarPresenter
 * only when showSnack is true.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ContextMenuKt {
    public static final void ContextMenuArea(ContextMenuState modifier, ComposableContent content, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.q(2080741862);
        // When the caller leaves bits 6 of i clear, modifier's flag is set here to 4 if
        // startRestartGroup.l(modifier) is true, else 2; for example, i = 0 with true gives i2 =
        // 4. content gets 32 or 16 the same way.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.l(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.l(content) ? 32 : 16;
        }
        if (startRestartGroup.C((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.n(2080741862, i2, -1, "androidx.compose.foundation.text.ContextMenuArea (ContextMenu.android.kt:33)");
            }
            // Only the argument flag bits inside mask 126 are passed down to the host.
            ContextMenuHost.render(modifier, content, startRestartGroup, i2 & 126);
            if (ComposerKt.j()) {
                ComposerKt.m();
            }
        } else {
            startRestartGroup.A();
        }
        RestartScope scope = startRestartGroup.y();
        if (scope != null) {
            scope.updateScope((composer1, changed1) -> restartContextMenuArea(modifier, content, i, (Composer) composer1, (Integer) changed1));
        }
    }

    // Called again by the restart scope with the forced-change bit set.
    public static final Unit restartContextMenuArea(ContextMenuState modifier, ComposableContent content, int i, Composer composer, int changed) {
        ContextMenuArea(modifier, content, composer, ChangedFlags.update(i | 1));
        return Unit.a;
    }

    public static final void showLocalizedMessage(SnackbarHost host, Resources resources, MessageButton messageButton, boolean showSnack, ActionListener actionListener) {
        if (showSnack) {
            SnackbarPresenter.show(host, messageButton.getType(), resources.getString(messageButton.getMessageResId()), messageButton.getActionText(), actionListener);
        }
    }
}
