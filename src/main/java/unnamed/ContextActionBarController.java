/*
 * Shows and hides a platform ActionMode for one view and reports its status as Shown or Hidden.
 * Calling a() stores six callbacks in barState, then either starts a mode through ela.a.a or
 * invalidates the current one. Calling b() marks the status Hidden, finishes the mode and drops
 * it.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ContextActionBarController implements yka {
    public ActionMode actionMode;
    public final View view;
    public final caa barState;
    public fla status;

    /**
     * Passed to caa as its first argument; running it nulls actionMode, so the next a() call
     * starts a new mode instead of invalidating the old one.
     */
    final class ClearActionModeAction extends ff5 implements q04 {
        ClearActionModeAction() {
            super(0);
        }

        @Override 
        public Object invoke() {
            clear();
            return y1b.a;
        }

        public final void clear() {
            ContextActionBarController.this.actionMode = null;
        }
    }

    public ContextActionBarController(View view) {
        this.view = view;
        // 126 is binary 1111110, with every bit set except bit 0, the one argument given a real
        // value.
        this.barState = new caa(new ClearActionModeAction(), null, null, null, null, null, null, 126, null);
        this.status = fla.Hidden;
    }

    @Override 
    public fla getStatus() {
        return this.status;
    }

    /**
     * onSelectAll goes to j and onSecondaryAction to k, against the parameter order; callbacks are
     * stored before the mode starts or is invalidated.
     */
    @Override 
    public void a(rh8 textActionModeVisitor, q04 onClearActionMode, q04 onSecondaryAction, q04 onSelectAll, q04 onAdditionalAction, q04 onUnderline) {
        this.barState.m(textActionModeVisitor);
        this.barState.i(onClearActionMode);
        this.barState.j(onSelectAll);
        this.barState.k(onSecondaryAction);
        this.barState.l(onAdditionalAction);
        this.barState.h(onUnderline);
        // Status becomes Shown only on creation; the invalidate branch leaves it unchanged.
        if (this.actionMode == null) {
            this.status = fla.Shown;
            this.actionMode = ela.a.a(this.view, new no3(this.barState), 1);
        } else {
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override 
    public void b() {
        this.status = fla.Hidden;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // Cleared after finish so a later a() starts a fresh mode.
        this.actionMode = null;
    }
}
