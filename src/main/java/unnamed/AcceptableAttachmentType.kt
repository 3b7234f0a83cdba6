package unnamed

/**
 * The kinds of file a user may attach: a photo (camera or gallery) or a PDF document.
 */
enum class AcceptableAttachmentType {
    PHOTO,
    PDF,
}
