/*
 * API callback that hands a successful bookings list to the repository as it arrives.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.List;

/**
 * Refreshes the bookings repository with the user's current bookings; a failed refresh keeps the
 * bookings already known.
 */
public class BookingsCallback implements ApiCallback<List<VlgBooking>> {
    public final BookingsRepository repository;

    public BookingsCallback(BookingsRepository repository) {
        this.repository = repository;
    }

    /**
     * Empty: the error is dropped and the repository is not touched.
     */
    @Override
    public void onFailure(VlgErrorsEnum vueError) {
    }

    @Override
    public void onSuccess(List<VlgBooking> result) {
        repository.setBookings(result);
    }
}
