/*
 * Wraps the hardware authorisation number and compares instances by it. The nested Adapter, bound
 * through @JsonAdapter, makes Gson read and write the object as a bare JSON number rather than as
 * an object with a token field. JSON null and a null reference map to each other in both
 * directions.
 */
package app.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * The vehicle hardware's authorisation handed out with a reservation (Gson-mapped from the
 * reservation's "hardwareAuth", a number as in com.sysarel.fleetapi.model.Reservation, which
 * toLegacyReservation hands over; ReservationRequest can ask for a fresh one). Compared by value.
 */
@JsonAdapter(HardwareAuth.Adapter.class)
public class HardwareAuth implements Serializable {

    private Integer token;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HardwareAuth)) return false;
        return Objects.equals(token, ((HardwareAuth) o).token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    /** Reads and writes the authorisation as its number. */
    static class Adapter extends TypeAdapter<HardwareAuth> {
        @Override
        public void write(JsonWriter out, HardwareAuth auth) throws IOException {
            // Writes JSON null for a null auth or a null token, because the ternary is typed
            // Integer and value(Number) accepts null.
            out.value(auth == null ? null : auth.token);
        }

        @Override
        public HardwareAuth read(JsonReader in) throws IOException {
            // The null token has to be consumed with nextNull; otherwise the reader would still be
            // on it at the next read.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            HardwareAuth auth = new HardwareAuth();
            // nextInt throws when the number is not an int, for example 12.5.
            auth.token = in.nextInt();
            return auth;
        }
    }
}
