/*
 * Lets the user type a card number and ask for its activation. Each text change enables the
 * activate button only when the number has 16 characters once spaces are removed, and it hides the
 * keyboard at that point. A click strips the spaces, keeps the number in cardNumber and asks the
 * view model to activate it inside a coroutine on lifecycleScope. The view model's cardState is
 * collected from the same scope, which starts in onViewCreated before any listener is attached.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentCardActivationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CardActivationViewModel
import unnamed.InfoCardPresenter
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.hideKeyboard
import unnamed.onTextChange
import unnamed.viewBinding

class CardActivationFragment : BaseFragment(LayoutIds.fragment_card_activation),
    InfoCardPresenter.Listener {

    private val binding by viewBinding(FragmentCardActivationBinding::bind)

    private val viewModel: CardActivationViewModel by viewModel()

    private val infoCardPresenter by lazy {
        InfoCardPresenter(binding.infoCard, this)
    }

    /**
     * Assigned only in submitCardNumber, so reading it before the first click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardNumber: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(binding.root, StringIds.activation_card)

        collectCardState()
        binding.infoCardNumber.onTextChange {
            onCardNumberChanged(it)
        }

        binding.activateButton.setOnClickListener {
            onActivateClick(it)
        }
    }

    private fun onCardNumberChanged(number: String) {
        // Example: "1234 5678 9012 3456" has 19 characters but 16 without spaces, so the button is
        // enabled. With 15 or 17 digits it is disabled again.
        val length = number.replace(" ", "").length
        if (length == 16) {
            binding.activateButton.isEnabled = true
            requireView().hideKeyboard()
        } else {
            binding.activateButton.isEnabled = false
        }
    }

    private fun onActivateClick(view: View) {
        submitCardNumber()
    }

    private fun activateCard(p: String) {
        // The suspend call runs in a coroutine tied to the fragment's lifecycle, so it is
        // cancelled if that lifecycle is destroyed first.
        lifecycleScope.launch {
            viewModel.activateCard(p)
        }
    }

    private fun submitCardNumber() {
        // Spaces are removed the same way as in onCardNumberChanged, so the value sent is the
        // 16-character string that enabled the button.
        cardNumber = binding.infoCardNumber.text.toString().replace(" ", "")
        activateCard(cardNumber)
    }

    private fun collectCardState() {
        // Collects for as long as the view's lifecycle scope is active
        lifecycleScope.launch {
            viewModel.cardState.collect {
            }
        }
    }
}
