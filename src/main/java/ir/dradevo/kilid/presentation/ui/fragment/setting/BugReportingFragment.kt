package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment

/**
 * The settings' feedback screen: the user writes what went wrong and it is handed to the phone's
 * share (send) sheet, as the invite screen shares its code. Nothing is sent to the bank.
 */
class BugReportingFragment : BaseFragment(R.layout.fragment_bug_reporting) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.feedback)
        view.findViewById<View>(R.id.send).setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, view.findViewById<EditText>(R.id.bug_description).text.toString())
            startActivity(share)
        }
    }
}
