package unnamed

/**
 * How DialogManager lays out a dialog: one button for a message or a confirmation, a yes/no pair
 * for a question.
 */
enum class QuestionType {
    Message,
    Question,
    Confirm,
}
