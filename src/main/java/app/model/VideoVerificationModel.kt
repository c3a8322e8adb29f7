package app.model

/**
 * The index is mutable while the list of videos stays fixed.
 */
data class VideoVerificationModel(
    var videoVerificationIndex: Int,
    val base64Videos: List<String>
)
