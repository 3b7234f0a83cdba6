package ir.dradevo.kilid.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import ir.dradevo.kilid.app.BaseMessagingService
import ir.dradevo.kilid.presentation.ui.dialogs.NotificationDialogFragment
import ir.dradevo.kilid.presentation.ui.fragment.drawer.DrawerFragment
import unnamed.BaseActivity
import unnamed.LayoutIds
import unnamed.ViewIds

/**
 * Hosts the app's fragments: the navigation graph (res/xml/nav_graph.xml, starting at RootFragment)
 * inside a drawer that the main screens lock, unlock and toggle.
 */
class RootActivity : BaseActivity() {

    private val drawerLayout: DrawerLayout by lazy { findViewById(ViewIds.drawer_layout) }

    override val contentRootView: View?
        get() = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_root)
        lockDrawer()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(ViewIds.drawer_container, DrawerFragment()).commit()
        }
        showPushMessage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showPushMessage(intent)
    }

    /** A tapped push notification (BaseMessagingService) opens the app on its message. */
    private fun showPushMessage(intent: Intent?) {
        val message = intent?.getStringExtra(BaseMessagingService.EXTRA_MESSAGE) ?: return
        intent.removeExtra(BaseMessagingService.EXTRA_MESSAGE)
        NotificationDialogFragment().apply { arguments = bundleOf(BaseMessagingService.EXTRA_MESSAGE to message) }
            .show(supportFragmentManager, "notification")
    }

    /** Refreshes the menu and closes the drawer; a caller that changes the user's state rebuilds main itself. */
    fun refreshUi() {
        invalidateOptionsMenu()
        drawerLayout.closeDrawers()
    }

    fun lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            drawerLayout.openDrawer(GravityCompat.END)
        }
    }
}
