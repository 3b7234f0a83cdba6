/*
 * Shows a full-width dialog with a transparent background, built from a DialogModel: a message,
 * either a title or an icon, an optional show-again checkbox, and buttons chosen by the model's
 * type. Setup all happens in onViewCreated, and every button runs its model callback before
 * dismissing. The view binding exists only between onCreateView and onDestroyView.
 */
package ir.dradevo.kilid.common.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseDialogFragment
import unnamed.DialogManagerBinding
import unnamed.DialogModel
import unnamed.DialogQuestion
import unnamed.QuestionType
import unnamed.makeGone
import unnamed.makeVisible

class DialogManager(private val dialogType: DialogModel = DialogModel()) : BaseDialogFragment() {

    private var _binding: DialogManagerBinding? = null
    /**
     * Throws if read outside the view's lifetime, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        // Made again by the system (the phone turned, or the app was restored): the model and its
        // callbacks are gone, so the dialog closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A message string beats messageRes, and if both are null the card-activation success text
        // is shown.
        binding.dialogDescription.text = dialogType.message
            ?: resources.getString(dialogType.messageRes ?: R.string.card_activate_success_message)

        // A title resource wins over a title string; without any title the icon is shown instead
        val titleRes = dialogType.titleTextRes
        if (titleRes != null) {
            binding.imgConfirmDialogIcon.makeGone()
            binding.txtTitle.makeVisible()
            binding.txtTitle.text = requireContext().resources.getString(titleRes)
        } else if (!dialogType.titleText.isNullOrBlank()) {
            binding.imgConfirmDialogIcon.makeGone()
            binding.txtTitle.makeVisible()
            binding.txtTitle.text = dialogType.titleText
                ?: resources.getString(dialogType.titleTextRes ?: R.string.card_activate_success_message)
        } else {
            binding.txtTitle.makeGone()
            binding.imgConfirmDialogIcon.makeVisible()
        }

        // Runs after the title step, so a model with no title and no iconRes ends with both the
        // title and the icon hidden.
        val iconRes = dialogType.iconRes
        if (iconRes != null) {
            binding.imgConfirmDialogIcon.setImageResource(iconRes)
        } else {
            binding.imgConfirmDialogIcon.makeGone()
        }

        val checkBox = binding.checkBoxShowAgain
        checkBox.visibility = if (dialogType.showCheckBox) View.VISIBLE else View.GONE

        // Must come after the description text is set, since it links web URLs in the text present
        // at that moment.
        Linkify.addLinks(binding.dialogDescription, Linkify.WEB_URLS)

        if (dialogType.type == QuestionType.Question) {
            binding.run {
                dialogPrimaryButton.visibility = View.GONE
                buttonsContainer.visibility = View.VISIBLE
                // Assumes any model typed Question is a DialogQuestion, or the cast throws
                // ClassCastException.
                val question = dialogType as DialogQuestion
                // Without a text resource, each button keeps the text from the layout.
                question.yesButtonTextRes?.let { dialogSecondaryButton.setText(it) }
                question.noButtonTextRes?.let { dialogNeutralButton.setText(it) }
            }
        } else if (dialogType.type == QuestionType.Confirm) {
            binding.txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.meshki))
            binding.dialogDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_dark))
            dialogType.confirmButtonText?.let { binding.dialogPrimaryButton.text = it }
        }

        binding.dialogPrimaryButton.setOnClickListener {
            // The checkbox state is passed even when the checkbox is gone.
            dialogType.onPrimaryClick.invoke(binding.checkBoxShowAgain.isChecked)
            // The callback runs while the dialog is still showing, and the dismiss follows it.
            dismiss()
        }
        binding.dialogSecondaryButton.setOnClickListener {
            dialogType.onSecondaryClick.invoke()
            dismiss()
        }
        binding.dialogNeutralButton.setOnClickListener {
            dialogType.onNeutralClick.invoke()
            dismiss()
        }
    }
}
