package unnamed

import android.view.View

/**
 * Presents the card box of the card activation screen: the view holding the card number input.
 */
class InfoCardPresenter(val view: View, val listener: Listener) {

    /**
     * Implemented by the screen that owns the card box.
     */
    interface Listener
}
