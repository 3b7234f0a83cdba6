/*
 * Binds fragment_onboarding's four required children, a Lottie animation, a ViewPager, a
 * PageIndicator and a button, to typed fields. inflate creates the tree and passes it to bind.
 * bind checks each child in turn and calls missing on the first absent one, so only a complete set
 * reaches the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import unnamed.R;

/**
 * View binding of layout fragment_onboarding.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView onBoardingAnimation;
    public final ViewPager viewPager;
    /**
     * PageIndicator is referenced without an import, so it resolves to a class in this same
     * package.
     */
    public final PageIndicator pageIndicator;
    public final MaterialButton nextButton;

    private FragmentOnboardingBinding(final LinearLayout rootView, final LottieAnimationView onBoardingAnimation, final ViewPager viewPager, final PageIndicator pageIndicator, final MaterialButton nextButton) {
        this.rootView = rootView;
        this.onBoardingAnimation = onBoardingAnimation;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.nextButton = nextButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOnboardingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here: the parent only shapes the root's layout params, and
        // addView below does any attaching, so parent must be non-null when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingBinding bind(final View view) {
        // One id variable is reused for all four lookups so missing receives the id that just
        // failed; for example a missing view_pager is reported before page_indicator or
        // next_button are looked up.
        int id;
        id = R.id.on_boarding_animation;
        final LottieAnimationView onBoardingAnimation = ViewBindings.findChildViewById(view, id);
        if (onBoardingAnimation == null) {
            return missing(view, id);
        }
        id = R.id.view_pager;
        final ViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            return missing(view, id);
        }
        id = R.id.page_indicator;
        final PageIndicator pageIndicator = ViewBindings.findChildViewById(view, id);
        if (pageIndicator == null) {
            return missing(view, id);
        }
        id = R.id.next_button;
        final MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
        if (nextButton == null) {
            return missing(view, id);
        }
        return new FragmentOnboardingBinding((LinearLayout) view, onBoardingAnimation, viewPager, pageIndicator, nextButton);
    }

    /**
     * Its return type only lets call sites read return missing(...); it never returns and always
     * throws NullPointerException carrying the id's resource name.
     */
    private static FragmentOnboardingBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
