/*
 * Keeps the report's image items, counts those whose file exists on disk, and sends requests
 * through FleetAPI. sendReport posts a damage report and, when it succeeds with a damageReportId,
 * starts uploading the existing image files through sendImages; endReservation is a separate call.
 * Each request posts a loading state carrying the last data, then its outcome, to its own
 * SingleLiveEvent, exposed read-only. All subscriptions share one CompositeDisposable that
 * onCleared clears.
 */
package com.sysarel.businesscomponents.vehiclestatusreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysarel.businesscomponents.extension.asLiveData
import com.sysarel.businesscomponents.util.SingleLiveEvent
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.DamageReport
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.repository.reservation.LatLng
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class VehicleStatusReportViewModel @Inject constructor(private val api: FleetAPI) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val actualImageCountMutable = MutableLiveData<Int>()
    /**
     * Number of items whose file exists; posted by the imageItemList setter and by updateImage.
     */
    var actualImageCount: LiveData<Int> = actualImageCountMutable.asLiveData()

    /**
     * The backing field always stays the list created here, because the setter only refills it, so
     * the cast to MutableList holds.
     */
    var imageItemList: List<SummaryItemInfo> = mutableListOf()
        set(value) {
            (field as MutableList).run {
                clear()
                addAll(value)

                // Example: for three items, two with files of which only one is on disk, this
                // posts 1.
                actualImageCountMutable.postValue(getValidImageList(value).size)
            }
        }

    internal val reportMutableLiveData = SingleLiveEvent<Resource<BaseResponse<DamageReport>>>()
    private val reportImagesMutableLiveData =
        SingleLiveEvent<Resource<BaseResponse<Any>>>()
    private val endReservationMutableLiveData = SingleLiveEvent<Resource<Reservation>>()

    val reportLiveData = reportMutableLiveData.asLiveData()
    val reportImagesLiveData = reportImagesMutableLiveData.asLiveData()
    val endReservationLiveData = endReservationMutableLiveData.asLiveData()

    fun sendReport(userId: Long, vehicleId: Long, reservationId: Long, report: String = "") {

        reportMutableLiveData.postValue(Resource.loading(reportLiveData.value?.data))

        // On success, the upload is only started, and its result arrives on reportImagesLiveData,
        // not here; with no existing files, no upload starts.
        api.damageReport
            .sendDamageReports(
                DamageReport(
                    customerId = userId,
                    damageDescription = report,
                    vehicleId = vehicleId,
                    reservationId = reservationId
                )
            )
            .toResource { response ->
                response.handleStatus(
                    onSuccess = {
                        val validImageList = getValidImageList(imageItemList)
                        if (validImageList.isNotEmpty()) {
                            // The images are sent only when the response holds a damageReportId.
                            response.data?.data?.damageReportId?.let { damageReportId ->
                                sendImages(damageReportId, validImageList)
                            }
                        }
                        reportMutableLiveData.postValue(Resource.success(response.data))
                    },
                    onError = { reportMutableLiveData.postValue(Resource.error(response.error, response.data)) },
                    onLoading = { reportMutableLiveData.postValue(Resource.loading(response.data)) }
                )
            }
            .disposeWith(compositeDisposable)
    }

    /**
     * Reports its state only on reportImagesLiveData; sendReport passes it only files that exist.
     */
    fun sendImages(damageReportId: Long, images: List<File>) {

        reportImagesMutableLiveData.postValue(Resource.loading(reportImagesLiveData.value?.data))

        api.damageReport
            .sendImages(damageReportId, images)
            .toResource { reportImagesMutableLiveData.postValue(it) }
            .disposeWith(compositeDisposable)
    }

    /**
     * userPosition may be null and is passed to the API as it is.
     */
    fun endReservation(userId: Long, reservationId: Long, userPosition: LatLng?) {
        endReservationMutableLiveData.postValue(Resource.loading(endReservationLiveData.value?.data))
        api.reservation
            .endReservation(userId, reservationId, userPosition)
            .toResource { endReservationMutableLiveData.postValue(it) }
            .disposeWith(compositeDisposable)
    }

    fun updateImage(item: SummaryItemInfo) {
        // actualImages is posted inside also, before the setter runs and posts its own count of
        // the new list.
        var actualImages = 0

        // Replaces the element whose id matches item.id, keeping order and size; if no id matches,
        // the items stay the same.
        imageItemList = imageItemList
            .map {
                it.file?.let { file ->
                    if (file.exists())
                        // Counts the existing files of the elements as they were before the
                        // replacement.
                        actualImages++
                }
                if (it.id == item.id) item else it
            }
            .toMutableList()
            .also { actualImageCountMutable.postValue(actualImages) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes of pending requests so their results are no longer delivered.
        compositeDisposable.clear()
    }

    /**
     * Returns the files that are set and exist on disk, in item order; the result is empty if
     * there are none.
     */
    internal fun getValidImageList(imageList: List<SummaryItemInfo>) = imageList
        .map {
            it.file?.takeIf {
                it.exists()
            }
        }
        .filterNotNull()
}
