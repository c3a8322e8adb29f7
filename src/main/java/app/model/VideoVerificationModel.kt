package app.model

/**
 * The index is mutable; the list itself stays the same, and the camera panel adds each recorded
 * video to it.
 */
data class VideoVerificationModel(
    var videoVerificationIndex: Int,
    val base64Videos: MutableList<String>
)
