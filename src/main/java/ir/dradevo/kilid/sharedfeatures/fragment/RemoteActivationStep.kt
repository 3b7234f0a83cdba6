package ir.dradevo.kilid.sharedfeatures.fragment

import androidx.annotation.StringRes
import unnamed.StringIds

/**
 * The steps of the remote activation, in the order the host walks them: the rules, the bank card,
 * the civil inquiry, the challenge video and the result. key() names the step to the server.
 */
enum class RemoteActivationStep(private val key: String, @StringRes private val titleRes: Int) {
    STEP_AGREEMENT("agreement", StringIds.remote_activation),
    STEP_CARD_ACTIVATION("card", StringIds.remote_activation_step_card),
    STEP_CIVIL_INQUIRY("civil", StringIds.remote_activation_step_civil),
    STEP_CHALLENGE_VIDEO("video", StringIds.remote_activation_step_video),
    STEP_FINISH("finish", StringIds.remote_activation_step_finish);

    fun key(): String = key

    @StringRes
    fun getTitleRes(): Int = titleRes

    /** The position shown by the stepper. */
    fun index(): Int = ordinal

    /** The last step stays the last one. */
    fun nextStep(): RemoteActivationStep = entries[minOf(ordinal + 1, entries.size - 1)]

    /** The first step stays the first one. */
    fun previousStep(): RemoteActivationStep = entries[maxOf(ordinal - 1, 0)]

    companion object {
        @JvmStatic
        fun count(): Int = entries.size
    }
}
