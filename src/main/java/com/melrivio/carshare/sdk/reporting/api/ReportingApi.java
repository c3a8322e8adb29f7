/*
 * Declares the reporting service's HTTP endpoints for Retrofit, which generates the
 * implementation. Each {name} in a path is filled from the argument annotated @Path("name"), and
 * @Body arguments and responses are converted to and from the Swg model types.
 */
package com.melrivio.carshare.sdk.reporting.api;

import com.melrivio.carshare.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReportTemplate;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReportingApi {

    /**
     * Report creation is the only endpoint that returns a Call; the rest return Observable, so callers
     * must execute or enqueue it themselves.
     */
    @POST("reports")
    @Headers("Content-Type:application/json")
    Call<SwgReport> vCreateReportPost(@Body SwgReport report);

    @GET("reports/{reportId}")
    Observable<SwgReport> vGetReportById(@Path("reportId") String reportId);

    /**
     * The declared response is the whole SwgReport, not the removed item.
     */
    @DELETE("reports/{reportId}/items/{itemId}")
    Observable<SwgReport> vDeleteItemFromReport(@Path("reportId") String reportId, @Path("itemId") String itemId);

    /**
     * Retrofit binds parameters by annotation, not by position. The item therefore goes out as the
     * JSON body and reportId fills the path, even though reportId is listed second.
     */
    @POST("reports/{reportId}/items")
    @Headers("Content-Type:application/json")
    Observable<SwgItem> vAddItemByReportIdPost(@Body SwgItem item, @Path("reportId") String reportId);

    @GET("reports/templates")
    Observable<List<SwgReportTemplate>> vCurrentListReportTemplatesGet();

    @GET("reports/trip/{tripId}")
    Observable<List<SwgReport>> vListReportsByTripIdGet(@Path("tripId") String tripId);

    @GET("reports/vehicles/{vehicleId}/items")
    Observable<List<SwgActiveReportItem>> vListActiveReportItemsByVehicleIdGet(@Path("vehicleId") String vehicleId);
}
