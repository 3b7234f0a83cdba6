/*
 * Shows the terms and conditions with the fragment's own toolbar as the action bar, and records
 * acceptance. Pressing continue sets UserInfo.isRulesHasBeenSeen and then moves on to the tutorial
 * screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import unnamed.FragmentRulesAndConditionsBinding
import unnamed.NavigationIds
import unnamed.StringIds

class RulesAndConditionsFragment : BaseFragment() {
    private var rulesArg = false
    private var binding: FragmentRulesAndConditionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rulesArg = arguments?.getBoolean("IS_FROM_ROOT", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRulesAndConditionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar becomes the support action bar with its built-in title display turned off,
        // and the title text is set through setTitleRes.
        setTitleRes(view, StringIds.modern_term_and_conditions)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        setupContinueButton()
    }

    private fun setupContinueButton() {
        binding!!.btnContinue.setOnClickListener {
            // Written before navigating, so later runs of RootFragment.nextDestination no longer
            // pick the rules branch.
            UserInfo.isRulesHasBeenSeen = true
            findNavController().navigate(NavigationIds.action_rulesAndConditionsFragment_to_tutorialFragment)
        }
    }

    companion object
}
