package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton

/** A click listener that hands nothing on: the tap only runs action. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * A button busy with a request: it can't be tapped again until hideProgress.
 */
fun MaterialButton.showProgress() {
    isEnabled = false
    alpha = 0.5f
}

fun MaterialButton.hideProgress() {
    isEnabled = true
    alpha = 1f
}

/** Shows the dialog model in fragmentManager under tag. */
fun DialogModel.showIn(fragmentManager: FragmentManager, tag: String? = null) = showDialog(fragmentManager, tag)

/** Shows the dialog model in fragmentManager, as showDialog. */
fun DialogModel.show(fragmentManager: FragmentManager, tag: String? = null) = showDialog(fragmentManager, tag)

/** Shows the dialog model unless one with the same tag is already shown. */
fun DialogModel.checkAndShow(fragmentManager: FragmentManager, tag: String = "dialog") {
    if (fragmentManager.findFragmentByTag(tag) == null) showDialog(fragmentManager, tag)
}

/** A view binding read from the fragment's view, as viewBinding. */
fun <T : androidx.viewbinding.ViewBinding> Fragment.viewBind(bind: (View) -> T) = viewBinding(bind)
