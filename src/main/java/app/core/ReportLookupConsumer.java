/*
 * Receives the trip's report list from ReportService.getOrCreateReport and either returns the
 * report with the requested timeline or creates one. The first match goes to the callback and ends
 * the call. With no match, a new SwgReport is built from the stored trip, vehicle and position
 * fields and posted. ReportCreateCallback then delivers the result.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Handles the response from a report lookup.
 */
public class ReportLookupConsumer implements Consumer<List<SwgReport>> {
    /** the service */
    public final ReportService reportService;
    /** the timeline */
    public final VlgReport.TimeLineEnum timeLine;
    /** the callback */
    public final ApiCallback<VlgReport> callback;
    /** the trip ID */
    public final String tripId;
    /** the vehicle ID */
    public final String vehicleId;
    /** the latitude */
    public final Double latitude;
    /** the longitude */
    public final Double longitude;

    public ReportLookupConsumer(ReportService reportService, VlgReport.TimeLineEnum timeLine, ApiCallback<VlgReport> callback, String tripId, String vehicleId, Double latitude, Double longitude) {
        this.reportService = reportService;
        this.timeLine = timeLine;
        this.callback = callback;
        this.tripId = tripId;
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void accept(List<SwgReport> reports) throws Exception {
        // toSwgTimeLine throws for an unlisted timeline; the exception leaves accept, and RxJava
        // routes it to the subscriber's error consumer.
        SwgReport.TimeLineEnum swgTimeLine = ReportService.toSwgTimeLine(reportService, timeLine);
        for (SwgReport theReport : reports) {
            // Only the first match counts, e.g. with BEFORE_TRIP and AFTER_TRIP reports and an
            // AFTER_TRIP request, the second report is returned.
            if (theReport.getTimeLine().equals(swgTimeLine)) {
                this.callback.onSuccess(ReportService.toVlgReport(reportService, theReport));
                return;
            }
        }

        // create new report
        SwgReport newReport = new SwgReport();
        newReport.setTimeLine(ReportService.toSwgTimeLine(reportService, timeLine));
        newReport.setTripId(tripId);
        newReport.setVehicleId(vehicleId);
        newReport.setLatitude(latitude);
        newReport.setLongitude(longitude);

        // The create request runs asynchronously; passing this consumer gives the response handler
        // its callback and service.
        reportService.api.reportApi.vCreateReportPost(newReport).enqueue(new ReportCreateCallback(this));
    }
}
