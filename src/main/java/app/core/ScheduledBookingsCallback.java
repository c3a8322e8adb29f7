/*
 * Retrofit callback that turns the scheduled-trips response into SDK bookings for an ApiCallback.
 * A 200 with a body is converted entry by entry. A 204 gives an empty list. Every other outcome,
 * including a transport failure, reports CODE_9999.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of CarshareApi.getAllScheduledTrips (not the screens' ScheduledTripsCallback).
 * Turns the scheduled trips answer into VlgScheduledBooking objects, in server order; 204 gives an
 * empty list, any other status or a network failure CODE_9999.
 */
public class ScheduledBookingsCallback implements Callback<List<SwgScheduledBooking>> {
    public final ApiCallback<List<VlgScheduledBooking>> callback;

    public ScheduledBookingsCallback(ApiCallback<List<VlgScheduledBooking>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<SwgScheduledBooking>> call, Response<List<SwgScheduledBooking>> response) {
        // A 200 whose body is null does not count as success here. It falls through to the last
        // branch and reports CODE_9999, not an empty list.
        if (response.code() == 200 && response.body() != null) {
            List<VlgScheduledBooking> bookings = new ArrayList<>();
            for (SwgScheduledBooking booking : response.body()) {
                // Null entries are skipped: a body of [a, null, b] gives two bookings.
                if (booking != null) {
                    bookings.add(CarshareApi.toScheduledBooking(booking));
                }
            }
            callback.onSuccess(bookings);
        } else if (response.code() == 204) {
            // A 204 has no body, so it is treated as no bookings.
            callback.onSuccess(new ArrayList<VlgScheduledBooking>());
        } else {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    @Override
    public void onFailure(Call<List<SwgScheduledBooking>> call, Throwable t) {
        // Network or parsing failures give the same code as a bad status, so callers cannot tell
        // them apart.
        callback.onFailure(VlgErrorsEnum.CODE_9999);
    }
}
