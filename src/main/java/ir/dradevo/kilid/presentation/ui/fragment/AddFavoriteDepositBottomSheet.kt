package ir.dradevo.kilid.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dradevo.kilid.R
import ir.dradevo.kilid.databinding.BottomSheetAddFavoriteDepositBinding
import ir.dradevo.kilid.model.Favorite
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FavoriteDepositViewModel
import unnamed.ViewState

/**
 * Adds a favourite deposit, or renames the one given (its number then stays as it is). On success
 * it tells FavoriteDepositFragment through the "EVENT_LISTENER" result (with the message to show
 * under "msg") and closes.
 */
class AddFavoriteDepositBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetAddFavoriteDepositBinding? = null
    private val viewModel by viewModel<FavoriteDepositViewModel>()

    @Suppress("DEPRECATION")
    private val favorite: Favorite? by lazy { arguments?.getParcelable(ARG_FAVORITE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetAddFavoriteDepositBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        favorite?.let {
            binding.sheetTitle.setText(R.string.edit_favorite_deposit)
            binding.numberInput.setText(it.number)
            binding.numberInput.isEnabled = false
            binding.titleInput.setText(it.title)
        }
        binding.saveButton.setOnClickListener { save(binding) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveState().collect { state ->
                when (state) {
                    is ViewState.Loading -> binding.saveButton.isEnabled = false
                    is ViewState.Success<*> -> {
                        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf("msg" to R.string.favorite_deposit_saved))
                        dismiss()
                    }
                    is ViewState.Error -> {
                        binding.saveButton.isEnabled = true
                        Toast.makeText(requireContext(), state.message ?: getString(R.string.connection_error), Toast.LENGTH_LONG).show()
                    }
                    else -> binding.saveButton.isEnabled = true
                }
            }
        }
    }

    private fun save(binding: BottomSheetAddFavoriteDepositBinding) {
        val number = binding.numberInput.text.toString().trim()
        if (number.isEmpty()) {
            binding.numberInput.error = getString(R.string.deposit_number_required)
            return
        }
        val title = binding.titleInput.text.toString().trim().ifEmpty { null }
        viewModel.save(favorite, number, title)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FAVORITE = "favorite"
        private const val RESULT_KEY = "EVENT_LISTENER"

        fun newInstance(favorite: Favorite?): AddFavoriteDepositBottomSheet =
            AddFavoriteDepositBottomSheet().apply { arguments = bundleOf(ARG_FAVORITE to favorite) }
    }
}
