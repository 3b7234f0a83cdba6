/*
 * Hosts the main tab screen: a ViewPager filled by MainPagerAdapter with four tab views mapped
 * onto pages 0 to 2, kept in step through a page-change listener and click listeners. The start
 * page comes from a "tab" argument when present, otherwise from whether the user is active.
 * Between onStart and onStop two local broadcast receivers let other code change the page:
 * "request_activation", built by createActivationIntent, clicks the kilid tab, and "switch_tab"
 * selects the page given in tab_id. The fragment also handles a double back press to exit, locks
 * and unlocks the RootActivity drawer, asks for notification permission on Android 13 and up, and
 * opens a "url" argument once.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import unnamed.BuildConfig
import unnamed.DialogModel
import unnamed.LayoutIds
import unnamed.MainPagerAdapter
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.hide
import unnamed.showDialog

class MainFragment : BaseFragment() {
    /**
     * The tab views are looked up in onViewCreated and stay null until then, so every use goes
     * through ?.
     */
    private var kilidTab: View? = null
    private var cardsTab: View? = null
    private var servicesTab: View? = null
    private var contactUsTab: View? = null
    private var tabHolder: View? = null
    private var viewPager: ViewPager? = null
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var mAdapter: MainPagerAdapter

    /**
     * True for two seconds after a first back press.
     */
    private var backPressed = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result is not used.
        }

    /**
     * Does nothing below API 33 or when the permission is already granted. When a rationale should
     * be shown, a dialog explains it first and launches the request only on yes; otherwise the
     * request is launched at once.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val granted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (granted) return

        // اگر قبلاً رد شده → نمایش توضیح
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            val dialogModel = DialogModel(
                message = getString(
                    StringIds.notif_permission_rationale,
                    getString(StringIds.app_name)
                ),
                onYesResponse = {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            )
            dialogModel.showDialog(parentFragmentManager, cancelable = true)
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private val activationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A click runs the kilid tab's listener, which moves the pager to page 1.
            kilidTab?.performClick()
        }
    }

    private val tabSwitchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra gives -1, which is ignored; only 0, 1 and 2 move
            // the pager, without animation, so tab_id 3 changes nothing.
            val tab = intent?.getIntExtra("tab_id", -1) ?: -1
            if (tab == 2 || tab == 0 || tab == 1) {
                viewPager?.setCurrentItem(tab, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive recreation, so the url is opened only on the first creation.
        if (savedInstanceState == null) arguments?.getString("url")?.let {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(it))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_main, container, false)
    }

    /**
     * The drawer is locked while the fragment is paused and unlocked on resume, but only when the
     * drawer is enabled and the host is RootActivity.
     */
    override fun onPause() {
        super.onPause()
        val activity = baseActivity()
        if (AppConfig.isDrawerEnabled() && activity is RootActivity) {
            activity.lockDrawer()
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = baseActivity()
        if (AppConfig.isDrawerEnabled() && activity is RootActivity) {
            activity.unlockDrawer()
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            val manager = LocalBroadcastManager.getInstance(it)
            // LocalBroadcastManager only delivers intents sent through it inside this process;
            // onStop removes both receivers.
            manager.registerReceiver(activationReceiver, IntentFilter("request_activation"))
            manager.registerReceiver(tabSwitchReceiver, IntentFilter("switch_tab"))
        }
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(activationReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(tabSwitchReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(ViewIds.view_pager)
        tabHolder = view.findViewById(ViewIds.tab_holder)
        servicesTab = view.findViewById(ViewIds.services)
        contactUsTab = view.findViewById(ViewIds.contact_us)
        kilidTab = view.findViewById(ViewIds.kilid)
        cardsTab = view.findViewById(ViewIds.cards)

        mAdapter = MainPagerAdapter(childFragmentManager)
        viewPager?.apply {
            adapter = mAdapter
            // A limit of 3 on each side keeps every page of a three-page adapter alive.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Page 2 highlights both the contact us and cards tabs.
                    servicesTab?.isSelected = position == 0
                    contactUsTab?.isSelected = position == 2
                    kilidTab?.isSelected = position == 1
                    cardsTab?.isSelected = position == 2
                }
            })
        }

        servicesTab?.setOnClickListener { viewPager?.setCurrentItem(0, false) }
        kilidTab?.setOnClickListener { viewPager?.setCurrentItem(1, false) }
        contactUsTab?.setOnClickListener { viewPager?.setCurrentItem(2, false) }
        cardsTab?.setOnClickListener { viewPager?.setCurrentItem(2, false) }

        // An explicit "tab" argument wins. The selection is also set by hand because
        // setCurrentItem(0) on a pager already at 0 does not call onPageSelected.
        val args = arguments
        if (args != null && args.containsKey("tab")) {
            val tab = args.getInt("tab")
            viewPager?.setCurrentItem(tab, false)
            when (tab) {
                0 -> servicesTab?.isSelected = true
                1 -> kilidTab?.isSelected = true
                2 -> {
                    contactUsTab?.isSelected = true
                    cardsTab?.isSelected = true
                }
            }
        } else {
            if ("keshavarzi" == BuildConfig.AppFlavor.SHAHR.flavorName() && !UserInfo.isActive) {
                tabHolder?.hide()
            }
            // Active users start on page 1; other users start on the tab from AppConfig.
            viewPager?.currentItem = if (UserInfo.isActive) 1 else AppConfig.getInactiveUserStartTab()
            if (UserInfo.isActive) kilidTab?.isSelected = true else servicesTab?.isSelected = true
        }

        // With a single page there is nothing to switch between, so the tab bar is hidden.
        if (mAdapter.count == 1) tabHolder?.hide()

        addBackPressedCallback(viewLifecycleOwner) {
            handleBackPress()
        }

        requestNotificationPermission()

    }

    /**
     * The first press sets the flag, shows a toast and posts a reset after 2000 ms, and a second
     * press while the flag is set finishes the activity. Presses at 0 ms and 1500 ms exit, while
     * presses at 0 ms and 2500 ms show the toast twice.
     */
    private fun handleBackPress() {
        if (backPressed) baseActivity().finish()
        else {
            backPressed = true
            Toast.makeText(context, StringIds.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ backPressed = false }, 2000)
        }
    }

    companion object {
        /**
         * The action matches the filter registered in onStart, so this intent reaches
         * activationReceiver only when it is sent through LocalBroadcastManager while the fragment
         * is started.
         */
        fun createActivationIntent(): Intent = Intent("request_activation")
    }
}
