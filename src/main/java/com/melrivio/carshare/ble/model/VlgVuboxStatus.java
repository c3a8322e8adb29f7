/*
 * Decodes a status block from the device into immutable fields; a no-argument constructor gives an
 * all-clear default whose status is UNKNOWN. The block needs at least seven bytes: flags and state
 * id in byte 0, trip distance in bytes 1 and 2, the charging flag and autonomy across bytes 3 and
 * 4, then speed and network voltage. equals and hashCode cover all nine fields, so two statuses
 * are equal exactly when every value matches.
 */
package com.melrivio.carshare.ble.model;

import com.melrivio.carshare.ble.utils.CommonUtil;

import java.util.Arrays;
import java.util.Objects;

public class VlgVuboxStatus {

    // The vubox is locked
    public final boolean locked;
    public final boolean closed;
    public final boolean apcOn;

    public final VuboxStatusEnum status;
    public final int distOfTrip;
    // Vubox is charging
    public final boolean charging;
    public final int autonomy;
    public final int speed;
    public final int networkVoltage;

    public VlgVuboxStatus(byte[] info) {
        // Example: info[0] = 0xA5 (1010 0101) gives locked true, closed false, apcOn true and
        // state id 5, which is STATE_TRIP_EXECUTE.
        this.locked = (byte) (info[0] & 0x80) != 0;
        this.closed = (byte) (info[0] & 0x40) != 0;
        this.apcOn = (byte) (info[0] & 0x20) != 0;
        // Only last five bits correspond to the value
        byte statusId = (byte) (info[0] & 0x1F);
        // The mask keeps ids within 0 to 31, so UNKNOWN's -1 is never matched directly; ids
        // without a constant, such as 7, also map to UNKNOWN.
        this.status = VuboxStatusEnum.getById(statusId);
        this.distOfTrip = CommonUtil.fromTwoByteArray(Arrays.copyOfRange(info, 1, 3));
        // Bits 4 to 6 of byte 3 are not read.
        this.charging = (byte) (info[3] & 0x80) != 0;
        // The 0x0F mask keeps the charging bit out of autonomy, leaving a 12-bit value from the
        // low nibble of byte 3 and all of byte 4.
        this.autonomy = CommonUtil.fromTwoByteArray(new byte[]{(byte) (info[3] & 0x0F), (byte) (info[4])});
        // Java bytes are signed, so speed and networkVoltage range from -128 to 127; for example,
        // 0x80 reads as -128.
        this.speed = info[5];
        this.networkVoltage = info[6];
    }

    public VlgVuboxStatus() {
        this.locked = false;
        this.closed = false;
        this.apcOn = false;
        this.status = VuboxStatusEnum.UNKNOWN;
        this.distOfTrip = 0;
        this.charging = false;
        this.autonomy = 0;
        this.speed = 0;
        this.networkVoltage = 0;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isApcOn() {
        return apcOn;
    }

    public VuboxStatusEnum getStatus() {
        return status;
    }

    public int getDistOfTrip() {
        return distOfTrip;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getAutonomy() {
        return autonomy;
    }

    public int getSpeed() {
        return speed;
    }

    public int getNetworkVoltage() {
        return networkVoltage;
    }

    @Override
    public String toString() {
        return "Vubox Status : {\n"
                + "    isLocked : " + formatValue(locked) + "\n"
                + "    isClosed : " + formatValue(closed) + "\n"
                + "    isApcOn :  " + formatValue(apcOn) + "\n"
                + "    status : " + formatValue(status.name()) + "\n"
                + "    distOfTrip : " + formatValue(distOfTrip) + "\n"
                + "    isCharging : " + formatValue(charging) + "\n"
                + "    autonomy : " + formatValue(autonomy) + "\n"
                + "    speed : " + formatValue(speed) + "\n"
                + "    networkVoltage : " + formatValue(networkVoltage) + "\n}";
    }

    /**
     * Returns "null" for null and indents every line break by four spaces, keeping multi-line
     * values aligned inside the toString block.
     */
    public final String formatValue(Object value) {
        if (value == null) {
            return "null";
        }

        return value.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgVuboxStatus.class != o.getClass()) {
            return false;
        }
        VlgVuboxStatus vlgVuboxStatus = (VlgVuboxStatus) o;
        // The primitive fields are boxed for Objects.equals, and status compares by enum identity.
        return Objects.equals(locked, vlgVuboxStatus.locked)
                && Objects.equals(closed, vlgVuboxStatus.closed)
                && Objects.equals(apcOn, vlgVuboxStatus.apcOn)
                && Objects.equals(status, vlgVuboxStatus.status)
                && Objects.equals(distOfTrip, vlgVuboxStatus.distOfTrip)
                && Objects.equals(charging, vlgVuboxStatus.charging)
                && Objects.equals(autonomy, vlgVuboxStatus.autonomy)
                && Objects.equals(speed, vlgVuboxStatus.speed)
                && Objects.equals(networkVoltage, vlgVuboxStatus.networkVoltage);
    }

    @Override
    public int hashCode() {

        return Objects.hash(locked, closed, apcOn, status, distOfTrip, charging, autonomy, speed, networkVoltage);
    }

    /**
     * Ids are not contiguous; values between the listed ids decode as UNKNOWN.
     */
    public static enum VuboxStatusEnum {

        STATE_INITIALIZE((byte) 0),
        STATE_WAITING_ORDER((byte) 1),
        STATE_AUTHENTICATION((byte) 2),
        STATE_WAITING_CLIENT((byte) 3),
        STATE_TRIP_PREPARE((byte) 4),
        STATE_TRIP_EXECUTE((byte) 5),
        STATE_TRIP_FINALIZE((byte) 6),
        STATE_WAITING_CLIENT_AFTER_PAUSE((byte) 9),
        STATE_OPEN_POST_BOOK((byte) 12),
        STATE_UPLOAD_TRIP((byte) 16),
        UNKNOWN((byte) -1);

        private byte id = 0;

        VuboxStatusEnum(byte id) {
            this.id = id;
        }

        public byte getId() {
            return this.id;
        }

        //Get the VuboxStatusEnum from the id value
        public static VuboxStatusEnum getById(byte id) {
            // Linear search over all constants in declaration order, falling back to UNKNOWN when
            // no id matches.
            for (VuboxStatusEnum state : values()) {
                if (state.id == id) {
                    return state;
                }
            }
            return UNKNOWN;
        }
    }
}
