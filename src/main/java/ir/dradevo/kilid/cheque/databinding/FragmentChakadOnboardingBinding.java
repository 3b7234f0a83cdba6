/*
 * Inflates fragment_chakad_onboarding and binds the pager, its PageIndicator and three
 * MaterialButtons that the screen reads. inflate always delegates to bind, and bind constructs the
 * object only after all five lookups succeed, so none of the public fields is ever null. A missing
 * view is reported by its resource name through a NullPointerException, and the constructor never
 * runs in that case.
 */
package ir.dradevo.kilid.cheque.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import ir.dradevo.kilid.R;
import unnamed.PageIndicator;

/**
 * View binding for fragment_chakad_onboarding: its root and the views the screen reads, looked up in order.
 */
public final class FragmentChakadOnboardingBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind is what guarantees the LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The lookup's generic result is cast to PageIndicator on assignment, so the view with id
     * indicator must be of that class or a subclass, else bind throws ClassCastException.
     */
    @NonNull
    public final PageIndicator indicator;
    @NonNull
    public final MaterialButton done;
    @NonNull
    public final MaterialButton understand;
    @NonNull
    public final MaterialButton next;

    private FragmentChakadOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager, @NonNull PageIndicator indicator, @NonNull MaterialButton done, @NonNull MaterialButton understand, @NonNull MaterialButton next) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.done = done;
        this.understand = understand;
        this.next = next;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChakadOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChakadOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true: the inflater only uses
        // parent for layout params, and addView below does the attaching, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_chakad_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    @NonNull
    public static FragmentChakadOnboardingBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first null, so at most one missing id is ever
        // reported; if viewPager and next are both absent, only viewPager is named.
        int id;
        missingId: {
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.indicator;
            PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.done;
            MaterialButton done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }
            id = R.id.understand;
            MaterialButton understand = ViewBindings.findChildViewById(rootView, id);
            if (understand == null) {
                break missingId;
            }
            id = R.id.next;
            MaterialButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }
            return new FragmentChakadOnboardingBinding((LinearLayout) rootView, viewPager, indicator, done, understand, next);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
