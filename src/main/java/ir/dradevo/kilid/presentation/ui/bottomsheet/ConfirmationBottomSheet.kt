/*
 * Shows a confirm/cancel sheet whose title, description, HTML flag and a caller-chosen manifest
 * string come from arguments set by newInstance. The title and description are rendered either as
 * HTML or as plain text, depending on the flag. Confirm publishes a fragment result under
 * REQUEST_KEY that holds true and the same manifest, then dismisses. Cancel only dismisses.
 * Callers unpack the result with isConfirmed and getManifest.
 */
package ir.dradevo.kilid.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ir.dradevo.kilid.common.view.base.BaseBottomSheetDialogFragment
import unnamed.ConfirmationBottomSheetBinding
import unnamed.HtmlUtils

internal class ConfirmationBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set and cleared.
     */
    private var _binding: ConfirmationBottomSheetBinding? = null

    val binding: ConfirmationBottomSheetBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConfirmationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false when the flag is absent, so text is plain unless HTML was
        // requested.
        if (requireArguments().getBoolean(Html_Format)) {
            // A null title or description becomes an empty string before HTML parsing.
            binding.titleLabel.text = HtmlUtils.fromHtmlOrEmpty(requireArguments().getString(TITLE) ?: "")
            binding.description.text =
                HtmlUtils.fromHtmlOrEmpty(requireArguments().getString(DESCRIPTION) ?: "")
        } else {
            binding.titleLabel.text = requireArguments().getString(TITLE) ?: ""
            binding.description.text =
                requireArguments().getString(DESCRIPTION) ?: ""
        }

        binding.confirm.setOnClickListener(::onConfirmClicked)
        binding.cancel.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        // Echoing the manifest lets a listener on the shared REQUEST_KEY match the answer to the
        // request that opened the sheet.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_CONFIRMATION to true, RESULT_MANIFEST to requireArguments().getString(MANIFEST)),
        )
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // No result is set here, so REQUEST_KEY listeners hear nothing on cancel or on any other
        // dismissal.
        dismiss()
    }

    companion object {

        const val MANIFEST = "manifest"
        const val REQUEST_KEY = "ConfirmResult"
        const val RESULT_CONFIRMATION = "confirmation"
        /**
         * This has the same value as MANIFEST but is read from the result bundle, whereas MANIFEST
         * is read from the arguments.
         */
        const val RESULT_MANIFEST = "manifest"

        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val Html_Format = "Html_Format"

        fun getManifest(bundle: Bundle): String? {
            return bundle.getString(RESULT_MANIFEST)
        }

        /**
         * Returns false when the key is absent, so a bundle from elsewhere counts as not
         * confirmed.
         */
        fun isConfirmed(bundle: Bundle): Boolean {
            return bundle.getBoolean(RESULT_CONFIRMATION)
        }

        /**
         * Title and description may be null and then show as empty text; the manifest is required.
         */
        fun newInstance(title: String?, description: String?,htmlFlag:Boolean, manifest: String): ConfirmationBottomSheet {
            return ConfirmationBottomSheet().apply {
                arguments = bundleOf(
                    TITLE to title,
                    DESCRIPTION to description,
                    Html_Format to htmlFlag,
                    MANIFEST to manifest
                )
            }
        }
    }
}
