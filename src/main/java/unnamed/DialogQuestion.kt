package unnamed

import androidx.annotation.StringRes

/**
 * A yes/no question. Equality and hash cover all nine fields, callbacks included. An expired SSL
 * certificate shows the error icon instead of the question icon; only true selects it, so null
 * acts like false.
 */
data class DialogQuestion(
    override val titleText: String? = null,
    @StringRes override val titleTextRes: Int? = null,
    override val message: String? = null,
    @StringRes override val messageRes: Int? = null,
    @StringRes val yesButtonTextRes: Int? = null,
    @StringRes val noButtonTextRes: Int? = null,
    val isSslExpired: Boolean? = false,
    override val onYesResponse: () -> Unit = {},
    override val onNoResponse: () -> Unit = {},
) : DialogModel(
    titleText = titleText,
    titleTextRes = titleTextRes,
    message = message,
    messageRes = messageRes,
    iconRes = if (isSslExpired == true) Drawables.ic_error else Drawables.ic_question,
    type = QuestionType.Question,
    onYesResponse = onYesResponse,
    onNoResponse = onNoResponse,
)
