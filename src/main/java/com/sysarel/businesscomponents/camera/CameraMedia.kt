/*
 * Camera item with optional labels; its mutable media file starts as null.
 */
package com.sysarel.businesscomponents.camera

import java.io.File

data class CameraMedia(
    val id: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val hint: String? = null,
    var media: File? = null
)
