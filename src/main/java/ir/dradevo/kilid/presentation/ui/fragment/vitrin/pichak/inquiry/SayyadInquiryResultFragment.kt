/*
 * Shows the key-value list passed in the fragment's arguments and offers a return button. The list
 * is read lazily from the "result" argument, so the arguments must be set before the view is
 * built. The FROM_PICHAK_MENU flag picks where the return button leads.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import unnamed.FragmentSayyadInquiryResultBinding
import unnamed.InquiryResultAdapter
import unnamed.R
import unnamed.SpaceItemDecoration

class SayyadInquiryResultFragment : BaseFragment() {

    override fun getGuideScreenName(): String = "pichak/inquiryDynamic.html"

    private val results by lazy {
        // If the "result" argument is missing, getSerializable returns null and this cast throws
        // when the list is first read in onViewCreated.
        requireArguments().getSerializable("result") as List<InquiryKeyValue>
    }

    private val fromPichakMenu by lazy {
        requireArguments().getBoolean("FROM_PICHAK_MENU", false)
    }

    private var binding: FragmentSayyadInquiryResultBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    private val requireBinding get() = binding!!

    private val adapter: InquiryResultAdapter = InquiryResultAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSayyadInquiryResultBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.cheque_inquiry)

        requireBinding.returnButton.setOnClickListener {


            // When opened from the menu, popping sayyadInquiryFragment inclusively returns to the
            // screen that sat below the inquiry.
            if (fromPichakMenu) {
                findNavController().popBackStack(R.id.sayyadInquiryFragment, true)

            } else {
                try {
                    // Passes tab 0 as an argument to the main destination.
                    findNavController().navigate(R.id.action_sayyadInquiryResultFragment_to_mainFragment, bundleOf("tab" to 0))
                } catch (e: Exception) {
                    // Navigation to the main screen failed, go back to the inquiry screen instead
                    findNavController().popBackStack(R.id.sayyadInquiryFragment, true)
                }
            }
        }

        requireBinding.resultsRecyclerView.apply {
            // The adapter is a field that outlives the view, so the list is submitted again each
            // time the view is created.
            adapter = this@SayyadInquiryResultFragment.adapter.apply { submitList(results) }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration.Builder(resources)
                    .setSpacingResId(R.dimen.default_margin)
                    .build()
            )
        }
    }

    companion object
}
