/*
 * Turns the capture-video layout into typed view references: inflate builds the tree and passes
 * its root to bind, which looks up five children in a fixed order and hands the first absent id to
 * missing, which throws. An instance exists only after every lookup has succeeded, so each public
 * field is non-null, and getRoot returns the LinearLayout to use as the screen's view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.otaliastudios.cameraview.CameraView;
import unnamed.R;

/**
 * View binding of layout fragment_capture_video.
 */
public final class FragmentCaptureVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
     * must be one or bind throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView challengeText;
    public final CameraView cameraView;
    public final VideoView videoView;
    public final TextView retryText;
    public final ImageView capture;

    private FragmentCaptureVideoBinding(final LinearLayout rootView, final TextView challengeText, final CameraView cameraView, final VideoView videoView, final TextView retryText, final ImageView capture) {
        this.rootView = rootView;
        this.challengeText = challengeText;
        this.cameraView = cameraView;
        this.videoView = videoView;
        this.retryText = retryText;
        this.capture = capture;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCaptureVideoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout parameters can be built; attaching
     * happens through addView, so attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static FragmentCaptureVideoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_capture_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById returns null when no view under the root has the id; a match of another
     * class fails at the assignment with ClassCastException instead of reaching missing.
     */
    public static FragmentCaptureVideoBinding bind(final View view) {
        int id;
        id = R.id.challenge_text;
        final TextView challengeText = ViewBindings.findChildViewById(view, id);
        if (challengeText == null) {
            return missing(view, id);
        }
        id = R.id.camera_view;
        final CameraView cameraView = ViewBindings.findChildViewById(view, id);
        if (cameraView == null) {
            return missing(view, id);
        }
        id = R.id.video_view;
        final VideoView videoView = ViewBindings.findChildViewById(view, id);
        if (videoView == null) {
            return missing(view, id);
        }
        id = R.id.retry_text;
        final TextView retryText = ViewBindings.findChildViewById(view, id);
        if (retryText == null) {
            return missing(view, id);
        }
        id = R.id.capture;
        final ImageView capture = ViewBindings.findChildViewById(view, id);
        if (capture == null) {
            return missing(view, id);
        }
        return new FragmentCaptureVideoBinding((LinearLayout) view, challengeText, cameraView, videoView, retryText, capture);
    }

    /**
     * Typed to return the binding so bind can write return missing(...) in one statement, yet it
     * always throws.
     */
    private static FragmentCaptureVideoBinding missing(final View view, final int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
