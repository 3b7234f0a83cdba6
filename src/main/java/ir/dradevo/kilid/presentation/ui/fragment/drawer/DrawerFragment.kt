/*
 * Fills the drawer's list in code with one tappable row per destination, each inflated from
 * row_drawer_item. Every row ends in open, which calls RootActivity.toggleDrawer and navigates the
 * activity's nav host to a destination id with optional arguments. Invite friends, Sejam and the
 * chat bot first call KilidService with UserInfo.nationalId. They navigate only when answer
 * receives a non-null result; otherwise a toast is shown. The cheque service rows all go to
 * servicesMenuFragment and differ only in the ServiceType their arguments carry.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel.ServiceType
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServicesMenuDirections
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.model.InvitationCode
import ir.dradevo.kilid.model.SystemResponse
import ir.dradevo.kilid.model.kept.SejamDeposit
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import org.koin.android.ext.android.inject
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import unnamed.DepositOwnerCallback
import unnamed.InviteFriendsViewModel
import unnamed.KilidService
import unnamed.SejamViewModel
import unnamed.enqueueTo

/**
 * The drawer panel of RootActivity: the screens that open from the menu. Invite friends, Sejam and
 * the chat bot first ask the server for what their screen shows.
 */
class DrawerFragment : Fragment(R.layout.fragment_drawer) {

    /**
     * Koin injects this lazily, so the service is resolved at the first request and not when the
     * fragment is created.
     */
    private val service: KilidService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = view.findViewById<LinearLayout>(R.id.drawer_items)
        // Each row is inflated with attachToRoot false and then added, so it takes layout params
        // from the list. Rows appear in the order item is called.
        fun item(@StringRes title: Int, onClick: () -> Unit) {
            val row = LayoutInflater.from(view.context).inflate(R.layout.row_drawer_item, items, false) as TextView
            row.setText(title)
            row.setOnClickListener { onClick() }
            items.addView(row)
        }
        item(R.string.user_account) { open(R.id.userAccountInfoFragment) }
        item(R.string.messages) { open(R.id.messagesFragment) }
        item(R.string.invite_friends_to_ayandeh) { openInviteFriends() }
        item(R.string.kilid_web) { open(R.id.kilidWebFragment) }
        // the Pichak page beside AppConfig's server address (the page the Pichak menus name as theirs)
        item(R.string.pichak_web) { open(R.id.pichakWebFragment, bundleOf("url" to AppConfig.getInstance().getBaseUrl() + "pichak/index.html")) }
        item(R.string.iban_inquiry) { open(R.id.ibanInquiryFragment) }
        item(R.string.sejam_title) { openSejam() }
        item(R.string.chat_button_text) { openChatBot() }
        item(R.string.card_activation) { open(R.id.cardActivationFragment) }
        item(R.string.pay_loan) { open(R.id.facilityInsertNumberFragment) }
        // the cheque services menus, one a group
        for (type in listOf(ServiceType.Pichak, ServiceType.Cheque, ServiceType.ChequeInquiry, ServiceType.Certificate, ServiceType.ChakadProfile))
            // The arguments come from the menu's self-action for this type, while navigation goes
            // by the menu's destination id. The menu therefore opens with this group's
            // ServiceType.
            item(type.groupName) { open(R.id.servicesMenuFragment, ServicesMenuDirections.actionServicesMenuFragmentSelf(type).arguments) }
        item(R.string.profile) { open(R.id.profileFragment) }
        item(R.string.settings) { open(R.id.settingFragment) }
    }

    private fun openInviteFriends() {
        // The request is queued with the callback built by answer, and navigation happens only in
        // its success path with the returned invitation code.
        service.getInvitationCode(UserInfo.nationalId).enqueueTo(answer<InvitationCode> {
            open(R.id.inviteFriendsFragment, InviteFriendsViewModel(it.invitationCode).toBundle())
        })
    }

    private fun openSejam() {
        service.getSejamDeposit(UserInfo.nationalId).enqueueTo(answer<SejamDeposit> {
            open(R.id.sejamFragment, SejamViewModel(it).toBundle())
        })
    }

    private fun openChatBot() {
        service.getChatBot(UserInfo.nationalId).enqueueTo(answer<SystemResponse> {
            // The whole SystemResponse goes into the bundle under "CHAT_BOT_KEY".
            open(R.id.chatBotFragment, bundleOf("CHAT_BOT_KEY" to it))
        })
    }

    /** Goes on with the server's answer; an error (or an empty answer) is shown as a toast. */
    private fun <T> answer(onResult: (T) -> Unit) = object : DepositOwnerCallback<T?> {
        // Answers can arrive after the fragment is detached. The isAdded checks stop
        // requireContext and navigation from running then.
        override fun onSuccess(result: T?) {
            if (!isAdded) return
            // An empty answer takes the same path as a failure that has no message.
            if (result != null) onResult(result) else showError(null)
        }

        override fun onError(error: ResponseError) {
            if (isAdded) showError(error.message)
        }
    }

    private fun showError(message: String?) {
        // A null message falls back to the retry_message string.
        Toast.makeText(requireContext(), message ?: getString(R.string.retry_message), Toast.LENGTH_SHORT).show()
    }

    /** Closes the drawer and shows the destination in the app's navigation host. */
    private fun open(@IdRes destination: Int, args: Bundle? = null) {
        (activity as? RootActivity)?.toggleDrawer()
        // The nav host is looked up on the activity's fragment manager, so the destination opens
        // in the main content and not inside the drawer.
        val host = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(destination, args)
    }
}
