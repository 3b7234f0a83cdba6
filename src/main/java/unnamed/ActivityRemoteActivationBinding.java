/*
 * Binds the activity_remote_activation layout, whose root must be a LinearLayout. Both inflate
 * overloads inflate unattached and pass the root to bind. bind looks up the stepper and then its
 * Back and Next buttons, and throws at the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.presentation.ui.customview.StepperView;
import unnamed.R;

/**
 * View binding of layout activity_remote_activation: the stepper, its Back and Next buttons and the steps' nav host.
 */
public final class ActivityRemoteActivationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final StepperView stepper;
    public final MaterialButton stepperBack;
    public final MaterialButton stepperNext;

    private ActivityRemoteActivationBinding(final LinearLayout rootView, final StepperView stepper, final MaterialButton stepperBack, final MaterialButton stepperNext) {
        this.rootView = rootView;
        this.stepper = stepper;
        this.stepperBack = stepperBack;
        this.stepperNext = stepperNext;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRemoteActivationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and adding by hand means bind receives the layout root, not the parent.
     * A null parent with attachToParent true throws at addView.
     */
    public static ActivityRemoteActivationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_remote_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order, stepper first, so a layout missing several views reports the
     * stepper. A root of another type throws ClassCastException at the final constructor call.
     */
    public static ActivityRemoteActivationBinding bind(final View view) {
        int id;
        id = R.id.stepper;
        final StepperView stepper = ViewBindings.findChildViewById(view, id);
        if (stepper == null) {
            return missing(view, id);
        }
        id = R.id.stepper_back;
        final MaterialButton stepperBack = ViewBindings.findChildViewById(view, id);
        if (stepperBack == null) {
            return missing(view, id);
        }
        id = R.id.stepper_next;
        final MaterialButton stepperNext = ViewBindings.findChildViewById(view, id);
        if (stepperNext == null) {
            return missing(view, id);
        }
        return new ActivityRemoteActivationBinding((LinearLayout) view, stepper, stepperBack, stepperNext);
    }

    /**
     * Never returns normally; resolving the id to its resource name makes the message name the
     * missing view.
     */
    private static ActivityRemoteActivationBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
