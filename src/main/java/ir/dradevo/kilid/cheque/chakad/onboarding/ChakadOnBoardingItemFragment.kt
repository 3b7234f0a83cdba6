/*
 * Displays one onboarding page built from a TutorialItem carried in the fragment arguments.
 * newInstance stores the item under "ITEM", and onViewCreated reads it back to fill the image,
 * title and description. A description containing "*" is split across four separate text views;
 * otherwise the whole text goes into a single view. The view binding is held only between
 * onCreateView and onDestroyView.
 */
package ir.dradevo.kilid.cheque.chakad.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ir.dradevo.kilid.cheque.databinding.FragmentChakadOnboardingItemBinding
import ir.dradevo.kilid.common.domain.model.TutorialItem

class ChakadOnBoardingItemFragment : Fragment() {

    companion object Factory {

        fun newInstance(item: TutorialItem) =
            ChakadOnBoardingItemFragment().apply {
                // onViewCreated reads this same "ITEM" key back with getSerializable, so the two
                // keys must stay identical.
                arguments = bundleOf("ITEM" to item)
            }
    }

    private var binding: FragmentChakadOnboardingItemBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentChakadOnboardingItemBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released in onDestroyView, so the binding does not outlive its view; onCreateView
        // replaces it whenever the view is rebuilt.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without newInstance; the cast
        // requires the stored value to be a TutorialItem.
        val item = requireArguments().getSerializable("ITEM") as TutorialItem
        requireBinding.run {
            image.setImageResource(item.drawableResId)
            title.text = getString(item.titleResId)
            val description = getString(item.descriptionResId)
            // The text must split into at least four parts: "a*b*c*d" fills description1 to
            // description4, and any parts after the fourth are not shown.
            if (description.contains("*")) {
                val split = description.split("*")
                this.description1.text = split[0]
                this.description2.text = split[1]
                this.description3.text = split[2]
                this.description4.text = split[3]
                setDescriptionsVisible(true)
            } else {
                this.description.text = description
                setDescriptionsVisible(false)
            }
        }
    }

    /**
     * The four split views are shown or hidden together; GONE also removes them from the layout,
     * so they take no space when the single description is used.
     */
    private fun setDescriptionsVisible(visible: Boolean) {
        requireBinding.run {
            this.description1.visibility = if (visible) View.VISIBLE else View.GONE
            this.description2.visibility = if (visible) View.VISIBLE else View.GONE
            this.description3.visibility = if (visible) View.VISIBLE else View.GONE
            this.description4.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
