/*
 * Shows a list of inquiry results taken from the fragment arguments and sets up one primary button
 * and an optional secondary button. The arguments "LIST", "TITLE" and "ACTION" are read lazily on
 * first use, all during onViewCreated. Subclasses supply the primary text and click handler, and
 * may supply a secondary title and handler. A CONFIRM_CHEQUE action switches the guide page and
 * adds button icons. The binding exists only between onCreateView and onDestroyView.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dradevo.kilid.common.domain.model.PichakAction
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.InquiryResultAdapter
import unnamed.PichakInquiryResultBinding
import unnamed.SpaceItemDecoration
import unnamed.StringIds
import unnamed.hide
import unnamed.show

abstract class PichakInquiryResultBaseFragment : BaseFragment() {

    // Switched to the accept page when the action is CONFIRM_CHEQUE
    private var guideScreenPath: String = "pichak/inquiry.html"

    /**
     * Returns guideScreenPath, which onViewCreated may change. Subclasses that override this
     * method do not use that path.
     */
    override fun getGuideScreenName(): String? = guideScreenPath

    abstract val primaryButtonText: Int

    /**
     * A null value makes onViewCreated hide the secondary button.
     */
    open val secondaryTitleId: Int? = null

    private var _binding: PichakInquiryResultBinding? = null

    /**
     * Throws if it is used before onCreateView or after onDestroyView has cleared `_binding`.
     */
    val binding: PichakInquiryResultBinding
        get() = _binding!!

    /**
     * The cast is unchecked. A missing "LIST" value fails at the cast when setupResultList first
     * reads it.
     */
    private val resultItems: List<InquiryKeyValue> by lazy {
        requireArguments().getSerializable("LIST") as List<InquiryKeyValue>
    }

    /**
     * The adapter is created once per fragment instance, so it outlives each view and is detached
     * in onDestroyView.
     */
    private val adapter: InquiryResultAdapter = InquiryResultAdapter()

    val titleRes: Int? by lazy {
        requireArguments().getSerializable("TITLE") as Int?
    }

    val action: PichakAction? by lazy {
        requireArguments().getSerializable("ACTION") as PichakAction?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PichakInquiryResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title falls back in order: an explicit "TITLE", then the action's titleId, then
        // pichak_system. With no "TITLE" but an action present, the action's own title is used.
        val titleRes = titleRes ?: action?.titleId ?: StringIds.pichak_system

        setTitleRes(view, titleRes)
        setupResultList()

        binding.primaryButton.apply {
            setText(primaryButtonText)
            setOnClickListener {
                onPrimaryAction()
            }
        }

        // The guide path is only ever switched here and is never set back for this instance.
        if (action == PichakAction.CONFIRM_CHEQUE) {
            guideScreenPath = "pichak/accept.html"
            val icon = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_baseline_check_circle_outline_24
            )
            icon?.let {
                // The drawable is wrapped before setting the tint, so the tint applies to the
                // wrapped drawable.
                binding.primaryButton.icon = DrawableCompat.wrap(it).also { drawable ->
                    DrawableCompat.setTint(drawable, Color.WHITE)
                }
            }
        }

        binding.secondaryButton.apply {
            val secondaryTitle = secondaryTitleId
            if (secondaryTitle != null) {
                show()
                setText(secondaryTitle)
                setOnClickListener {
                    onSecondaryAction()
                }

                // The cancel icon is added only when the secondary button is shown and the action
                // is CONFIRM_CHEQUE.
                if (action == PichakAction.CONFIRM_CHEQUE) {
                    icon = AppCompatResources.getDrawable(
                        requireContext(),
                        DrawableIds.outline_cancel_24
                    )
                }
            } else {
                hide()
            }
        }
    }

    fun setupResultList() {
        binding.resultList.apply {
            // Inside `apply`, `adapter` refers to the RecyclerView's property, so the fragment's
            // own adapter needs the qualified `this@` reference.
            this@PichakInquiryResultBaseFragment.adapter.submitList(resultItems)
            adapter = this@PichakInquiryResultBaseFragment.adapter

            layoutManager = LinearLayoutManager(context)
            // Every call adds one more decoration. Here it runs once per newly inflated
            // RecyclerView.
            addItemDecoration(
                SpaceItemDecoration.Builder(resources)
                    .setSpacingResId(DimenIds.default_margin)
                    .build()
            )
        }
    }

    abstract fun onPrimaryAction()

    open fun onSecondaryAction() {}

    override fun onDestroyView() {
        // The adapter is detached while `binding` is still valid. After `_binding` becomes null,
        // the `binding` getter would throw.
        binding.resultList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object

}
