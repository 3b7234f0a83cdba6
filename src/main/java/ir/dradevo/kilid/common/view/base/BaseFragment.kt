/*
 * Base for screens hosted by a BaseActivity, offering snackbar messages through AppSnackbar, a
 * single tracked ProgressDialog as a wait indicator, and error display driven by ResponseError and
 * ViewState. Most message helpers first check isViewReady and silently do nothing when the
 * fragment has no context or view. onStart wires the optional cancel, back and guide views found
 * by id, and onStop dismisses any wait dialog. Auth input, auth results, back handling and
 * navigation are passed to AuthHostDefaults, while auth errors are shown directly as an error
 * snackbar.
 */
package ir.dradevo.kilid.common.view.base

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import ir.dradevo.kilid.common.domain.model.PaymentRequest
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserAuthInput
import ir.dradevo.kilid.common.domain.model.UserAuthResult
import ir.dradevo.kilid.presentation.ui.dialogs.GuideDialog

import org.koin.android.ext.android.inject

import unnamed.AppSnackbar
import unnamed.AppStore
import unnamed.AppTheme
import unnamed.AuthHost
import unnamed.AuthHostDefaults
import unnamed.BaseActivity
import unnamed.BuildConfig
import unnamed.R
import unnamed.ViewEvent
import unnamed.ViewState
import unnamed.hide
import unnamed.show

abstract class BaseFragment @JvmOverloads constructor(
    @LayoutRes fragmentLayoutId: Int = 0,
) : Fragment(fragmentLayoutId) , AuthHost{

    /**
     * A non-null name is needed for the guide button, and onStart also requires
     * config.guideScreens to list this class's simple name.
     */
    open fun getGuideScreenName(): String? = null

    public open fun handleBack() : Unit = AuthHostDefaults.handleBack(this)

    /**
     * Resolved from Koin on first access.
     */
    private val config: BuildConfig by inject()

    private val store: AppStore by inject()

    /**
     * At most one wait dialog is tracked; both showWaitDialog overloads return early while it is
     * showing.
     */
    private var waitDialog: ProgressDialog? = null

    /**
     * Integer math: a bar height of 56 gives 56 - 14 = 42, and 10 gives 10 - 2 = 8.
     */
    fun getThreeQuarterHeight() : Int {
        val h = requireBaseActivity().getActionBarHeight()
        return h - (h / 4)
    }

    fun isViewReady(): Boolean {
        return isAdded && context != null && view != null
    }

    fun showSuccessMessage(@StringRes messageId: Int,
                           customView: View? = getView()) {
        if(isViewReady()) {
            AppSnackbar
                .fromRes(context, messageId)
                .setOffset(getThreeQuarterHeight())
                .show(customView)
        }
    }

    fun showSuccessMessage(message: String, customView: View? = getView()) {
        if(isViewReady()) {
            AppSnackbar
                .fromText(message)
                .setOffset(getThreeQuarterHeight())
                .show(customView)
        }
    }

    /**
     * Alerts differ from success messages only by the alert_snackbar_back background.
     */
    fun showAlertMessage(@StringRes messageId: Int, customView: View? = getView()) {
        if(isViewReady()) {
            AppSnackbar
                .withOffset(getThreeQuarterHeight())
                .setRes(this.context, messageId)
                .show(customView, R.color.alert_snackbar_back)
        }
    }
    /**
     * Error variants finish with showAction rather than show.
     */
    fun showErrorMessage(messageId: Int, customView: View? = getView()) {
        if(isViewReady()) {
            AppSnackbar
                .fromRes(context, messageId)
                .setOffset(getThreeQuarterHeight())
                .showAction(customView)
        }
    }

    /**
     * The text comes from event.message, otherwise from resId (or retrofit_server_not_found)
     * formatted with event.args; when args is null a single null format argument is passed.
     */
    fun showErrorMessage(event: ViewEvent.Error, customView: View? = getView()) {
        val m = event.message
            ?: this.getString(
                event.resId ?: R.string.retrofit_server_not_found,
                *(event.args?.toTypedArray<Any?>() ?: arrayOf<Any?>(null))
            )
        if(isViewReady()) {
            AppSnackbar
                .withOffset(getThreeQuarterHeight())
                .setText(m)
                .showAction(customView)
        }
    }

    /**
     * Order: show the message, dismiss the wait dialog, then ask the host to set up its content
     * through onSetupContent.
     */
    open fun handleError(error: ResponseError?) {
        if(isViewReady()) {
            handleServiceError(error)
            hideWaitDialog()
            notifyHostIfViewReady()
        }

    }

    fun showErrorMessage(message: String?, customView: View? = getView()) {
        if(isViewReady()) {
            AppSnackbar
                .withOffset(getThreeQuarterHeight())
                .setText(message)
                .showAction(customView)
        }
    }


    open fun showModalError(
        message: String?,
        callback: (() -> Unit)?,
    ) {

        if(isViewReady()) {
            val ub = AppSnackbar.fromText(message)
            val fragmentManager = this.parentFragmentManager
            ub.showModal(fragmentManager) {
                callback?.invoke()
            }
        }
    }

    /**
     * The callback is enabled from the start and is tied to the owner's lifecycle through the
     * dispatcher.
     */
    fun addBackPressedCallback(
        owner: LifecycleOwner,
        func : () -> Unit
    ) {
        requireBaseActivity().onBackPressedDispatcher.addCallback(
            owner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    func()
                }
            }
        )
    }


    fun notifyHostIfViewReady() {
        if(isViewReady()) {
            requireBaseActivity().onSetupContent()
        }
    }

    /**
     * A modal error is used only when error.modal is exactly true; a null error or a null message
     * falls back to retrofit_server_not_found, so the user always sees some text.
     */
    fun handleServiceError(
        error: ResponseError?,
        callback: (() -> Unit)? = null,
    ){
        if(!isViewReady()) return

        var modal: Boolean? = false
        val msg = if(error != null) {
            modal = error.modal
            error.message ?: getString(R.string.retrofit_server_not_found)
        } else {
            getString(R.string.retrofit_server_not_found)
        }

        if(modal == true) {
            showModalError(msg, callback)
        } else {
            showErrorMessage(msg)
        }
    }


    /**
     * The wait dialog is hidden first, so Loading shows it again through showLoadingFunction; for
     * Error the text is message, then fallback, then no_msg_from_server.
     */
    fun handleUnsuccessfulViewStates(
        state: ViewState,
        showLoadingFunction : () -> Unit = { showWaitDialog() },
        hideLoadingFunction : () -> Unit = { hideWaitDialog() },
    ) {

        hideWaitDialog()

        when (state) {

            is ViewState.Loading -> {
                showLoadingFunction()
            }

            is ViewState.Error -> {

                val msg =
                    state.message ?: state.fallback ?: getString(R.string.no_msg_from_server)
                showErrorMessage(msg)

                hideLoadingFunction()

            }

            is ViewState.Failure -> {
                showErrorMessage(state.message)
                hideLoadingFunction()
            }

            is ViewState.Unexpected -> {

                showErrorMessage(state.message)
                hideLoadingFunction()

            }

        }
    }

    /**
     * The reference is cleared only after dismissing a dialog that is showing.
     */
    fun hideWaitDialog() {
        waitDialog?.also {
            if (it.isShowing) {
                it.dismiss()
                waitDialog = null
            }
        }
    }

    /** Keeps touches from reaching the screen while a request runs; unblockUi lets them through again. */
    fun blockUi() {
        activity?.window?.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun unblockUi() {
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * The default 0, like null, keeps the cancel view's current text; any other id replaces it,
     * and the back view is hidden.
     */
    fun visibleCancelButton(@StringRes text : Int? = 0) {
        view?.also {
            it.findViewById<View>(R.id.back)?.apply { hide() }
            it.findViewById<TextView>(R.id.cancel)?.also { v ->
                text?.takeIf { i -> i != 0 }?.apply { v.setText(this) }
                v.show()
            }
        }
    }


    /**
     * The title is always wait_message; the body is the given string or wait_title. The dialog
     * cannot be cancelled by the user.
     */
    fun showWaitDialog(@StringRes messageId: Int? = null) {
        waitDialog?.also {
            if (it.isShowing) {
                return
            }
        }
        val dlg = ProgressDialog(context)
        dlg.setTitle(R.string.wait_message)
        dlg.setMessage(
            messageId?.let { getString(it) } ?: getString(R.string.wait_title)
        )
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dlg.setCancelable(false)
        // The layout direction is forced to right-to-left only on Android N and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dlg.window?.also { w ->
                w.decorView?.also {
                    it.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
            }

        }
        dlg.show()
        waitDialog = dlg
    }

    /**
     * Nothing happens when getGuideScreenName returns null; the dialog is added to the child
     * fragment manager under the tag "guide".
     */
    fun showGuideDialog() {
        getGuideScreenName()?.also {
            val df = GuideDialog.newInstance(it)
            df.show(childFragmentManager, "guide")
        }
    }

    fun invokeHostAction() {
        requireBaseActivity().onHostAction()
    }


    open fun navigateTo(fragment: Fragment) : Unit = AuthHostDefaults.navigateTo(this, fragment)

    /**
     * The composition is disposed when the view tree's lifecycle owner is destroyed; remember
     * keeps the configuration read on first composition, and its layout direction is passed to
     * AppTheme.
     */
    fun setupComposeView(
        composeView: ComposeView,
        content: @Composable () -> Unit,
    ) {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            val configuration by remember {
                mutableStateOf(requireContext().resources.configuration)
            }
            AppTheme(configuration.layoutDirection, content = content)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyHostIfViewReady()

    }

    /**
     * Cancel finishes the whole host activity, while back goes through handleBack. Each view is
     * optional and is skipped when the layout lacks its id.
     */
    override fun onStart() {
        super.onStart()
        view?.apply {
        findViewById<View>(R.id.cancel)?.also {
            it.setOnClickListener {
                activity?.finish()
            }
        }
        findViewById<View>(R.id.back)?.also {
            it.setOnClickListener {
                handleBack()
            }
        }
        getGuideScreenName()?.also {
            // The match uses the runtime class's simple name, so the concrete subclass name is
            // what must appear in guideScreens.
            if (config.guideScreens().contains(
                    asFragment().javaClass.simpleName
                )
            ) {
                findViewById<View>(R.id.guide)?.also { g ->
                    g.visibility = View.VISIBLE
                    g.setOnClickListener {
                        showGuideDialog()
                    }
                }
            }
        }
        // Disable tapjacking
        this.filterTouchesWhenObscured = true }

    }

    /**
     * Keeps a wait dialog from staying on screen after the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        hideWaitDialog()

    }


    /**
     * Same as the overload taking a message id, except that the body is always wait_title.
     */
    fun showWaitDialog() {
        waitDialog?.also {
            if (it.isShowing) {
                return
            }
        }
        val dlg = ProgressDialog(context)
        dlg.setTitle(R.string.wait_message)
        dlg.setMessage(getString(R.string.wait_title))
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dlg.setCancelable(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dlg.window?.also { w ->
                w.decorView?.also {
                    it.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
            }

        }
        dlg.show()
        waitDialog = dlg
    }

    /**
     * The given view must contain R.id.title; otherwise the lookup yields null and setText throws.
     */
    fun setTitleRes(viewGroup: View, @StringRes titleResId: Int) {
        viewGroup.findViewById<TextView>(R.id.title).setText(titleResId)
    }

    fun setTitleFormatted(
        viewGroup: View, @StringRes resId: Int,
        vararg formatArgs: Any?,
    ) {
        val v = viewGroup.findViewById<TextView>(R.id.title)
        v.text = getString(resId, *formatArgs)
    }

    fun setTitleText(viewGroup: View, title: String?) {
        val v = viewGroup.findViewById<TextView>(R.id.title)
        v.text = title
    }

    override fun asFragment(): Fragment = this

    override fun onAuthResult(result: UserAuthResult) : Unit = AuthHostDefaults.onAuthResult(this, result)

    override fun onAuthInput(input: UserAuthInput) : Unit = AuthHostDefaults.onAuthInput(this, input)

    override fun onAuthError(messageRes: Int) {
        showErrorMessage(messageRes)
    }

    /** The host activity as the app's BaseActivity. */
    val baseActivity: BaseActivity
        get() = requireBaseActivity()

    fun baseActivity(): BaseActivity = requireBaseActivity()

    /**
     * The cast throws when the fragment is not attached or when its activity is not a
     * BaseActivity.
     */
    override fun requireBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    open fun handleAuthAction(
        token: String?,
        action: UserAuthInput.Action?,
        request: PaymentRequest?,
        route: View?,
    ): Unit = AuthHostDefaults.handleAuthAction(this, token, action, request, route)

    companion object {
        /** Padding of the screens' content, in dp. */
        const val DEFAULT_PADDING = 16
    }
}
