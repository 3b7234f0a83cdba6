package ir.dradevo.kilid.presentation.ui.fragment.authenticate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentKilidLoginBinding
import unnamed.viewBinding

/**
 * The kilid tab of a user who has not registered this device yet: it leads to registration,
 * by phone when phone registration is on, else by national code.
 */
class KilidLoginFragment : BaseFragment(R.layout.fragment_kilid_login) {

    private val binding by viewBinding(FragmentKilidLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.registerButton.setOnClickListener {
            findNavController().navigate(
                if (AppConfig.isPhoneRegistrationEnabled()) R.id.action_mainFragment_to_getPhoneFragment
                else R.id.action_mainFragment_to_registerNationalCodeFragment
            )
        }
    }
}
