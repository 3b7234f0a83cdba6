/*
 * Shows a single TutorialItem: newInstance stores the item in the arguments, and onViewCreated
 * reads it back and fills the title, description and image from its resource ids.
 */
package ir.dradevo.kilid.presentation.ui.fragment.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ir.dradevo.kilid.model.TutorialItem
import unnamed.FragmentTutorialItemBinding
import unnamed.LayoutIds
import unnamed.viewBinding

class TutorialItemFragment() : Fragment(LayoutIds.fragment_tutorial_item) {

    /* Properties ================================================================================*/

    private val binding by viewBinding(FragmentTutorialItemBinding::bind)

    /* Lifecycle =================================================================================*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment's container adds the returned view
        // itself.
        return inflater.inflate(LayoutIds.fragment_tutorial_item, container, /* attach */ false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments, and the cast
        // fails if ITEM holds anything else, so instances should come from newInstance.
        val tutorialItem = requireArguments().getSerializable(ITEM) as TutorialItem
        binding.title.setText(tutorialItem.titleResId)
        binding.description.setText(tutorialItem.descriptionResId)
        binding.image.setImageResource(tutorialItem.drawableResId)
    }

    /* Inner and Nested Classes ==================================================================*/

    companion object {
        private const val ITEM = "ITEM"

        fun newInstance(tutorialItem: TutorialItem): TutorialItemFragment {
            return TutorialItemFragment().apply {
                // Stored under ITEM, the key onViewCreated reads it back from.
                arguments = bundleOf(ITEM to tutorialItem)
            }
        }
    }
}
