package app.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * The vehicle hardware's authorisation handed out with a reservation (Gson-mapped from the
 * reservation's "hardwareAuth"; ReservationRequest can ask for a fresh one). Compared by value.
 */
public class HardwareAuth implements Serializable {

    private String token;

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
}
