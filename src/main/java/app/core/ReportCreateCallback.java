/*
 * Finishes the create step of ReportLookupConsumer. A successful Retrofit response is converted to
 * a VlgReport and sent to the consumer's callback. A transport failure or a non-2xx response
 * reports CODE_9999.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The response handler for the report creation request of the report lookup consumer
 */
public class ReportCreateCallback implements Callback<SwgReport> {
    /** the lookup handle */
    public final ReportLookupConsumer consumer;

    public ReportCreateCallback(ReportLookupConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(Call<SwgReport> call, Throwable t) {
        consumer.callback.onFailure(VlgErrorsEnum.CODE_9999);
    }

    @Override
    public void onResponse(Call<SwgReport> call, Response<SwgReport> response) {
        if (response.isSuccessful()) {
            // The body goes straight into toVlgReport, which reads its fields, so it must be
            // present on success.
            consumer.callback.onSuccess(ReportService.toVlgReport(consumer.reportService, response.body()));
        } else {
            consumer.callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }
}
