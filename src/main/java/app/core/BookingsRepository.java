/*
 * Process-wide store of bookings that keeps them sorted by start date and publishes each new list
 * through LiveData.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import com.melrivio.carshare.sdk.model.vlg.VlgBooking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookingsRepository {
    public static final BookingsRepository INSTANCE = new BookingsRepository();
    public final MutableLiveData<List<VlgBooking>> bookingsLiveData = new MutableLiveData<>();
    public List<VlgBooking> bookings = new ArrayList<>();

    public void setBookings(List<VlgBooking> list) {
        // The caller's list is stored and sorted in place rather than copied, so the caller sees
        // the new order too.
        this.bookings = list;
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                VlgBooking bookingA = (VlgBooking) first;
                VlgBooking bookingB = (VlgBooking) second;
                return bookingA.getStartDate().compareTo(bookingB.getStartDate());
            }
        });
        // postValue delivers on the main thread, so observers may see the update after this method
        // has returned.
        this.bookingsLiveData.postValue(this.bookings);
    }
}
