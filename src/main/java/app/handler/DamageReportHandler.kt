/*
 * Holds the state of one damage report while it is being written. The pictures are kept in a set
 * of files, so adding the same path twice stores it once.
 */
package app.handler

import app.model.UserAccount
import app.vehicle.VehicleBase
import java.io.File

/**
 * One damage report being written for a vehicle: the description, the pictures (files in the
 * cache directory) and, once the backend created the report, its id (0 until then). The
 * reservation is the user's current one when the report starts.
 */
class DamageReportHandler(val vehicleBase: VehicleBase, user: UserAccount?) {

    var damageDescription: String = ""

    /**
     * Read once at construction; a null user gives 0.
     */
    var reservationId: Int = user?.reservationId ?: 0

    var damageReportId: Int = 0

    private val images = LinkedHashSet<File>()

    /**
     * The pictures in the order they were added.
     */
    val imageCacheFiles: List<File>
        get() = images.toList()

    fun addImage(path: String) {
        images.add(File(path))
    }

    fun removeImage(path: String) {
        // File equality compares pathnames, so only a path string written the same way as the one
        // added removes the picture.
        images.remove(File(path))
    }

    /**
     * Starts over: no description, no pictures, no created report.
     */
    fun clear() {
        damageDescription = ""
        images.clear()
        damageReportId = 0
    }
}
