/*
 * Describes one image slot by a fixed id, with optional mutable text and a file.
 */
package com.sysarel.businesscomponents.vehiclestatusreport

import java.io.File

data class SummaryItemInfo(
    val id: Int,
    var title: String? = null,
    var subtitle: String? = null,
    var hint: String? = null,
    var file: File? = null
)
