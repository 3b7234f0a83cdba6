/*
 * Shows the user's invitation code on a button and lets them copy or share it. The code is read
 * once in onViewCreated and captured by both click listeners, so both act on the same value.
 * Copying puts it on the clipboard and shows the invitation_code_copied confirmation. Sharing
 * inserts it into the share_invitation_code string and sends the result as plain text through an
 * ACTION_SEND intent.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.navArgs
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.InviteFriendsViewModel
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.AppUtils.copyToClipboard

class InviteFriendsFragment : BaseFragment() {

    private val viewModel: InviteFriendsViewModel by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_invite_friends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, StringIds.invite_friends_to_ayandeh)

        // Read here once rather than on each click, so the button label, the copy action and the
        // share action always agree.
        val invitationCode = viewModel.invitationCode()
        view.findViewById<Button>(ViewIds.invite).apply {
            text = invitationCode
            setOnClickListener {
                copyInvitationCode(invitationCode, it)
            }
        }

        view.findViewById<View>(ViewIds.share).setOnClickListener {
            shareInvitationCodeClick(invitationCode, it)
        }
    }

    private fun copyInvitationCode(invitationCode: String, view: View) {
        copyToClipboard(requireContext(), invitationCode, StringIds.invitation_code_copied)
    }

    private fun shareInvitationCodeClick(invitationCode: String, view: View) {
        shareInvitationCode(invitationCode)
    }

    /**
     * No chooser is wrapped around the intent, so the system resolves which app receives the text.
     */
    fun shareInvitationCode(code: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        val text = getString(StringIds.share_invitation_code, code)
        share.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(share)
    }

    companion object
}
