/*
 * Holds one service registration of a user as an id and a typed status. It is built either
 * directly or from SwgUserService, whose status text goes through fromValue. Any text the enum
 * does not list therefore becomes UNKNOWN rather than null.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUserService;

/**
 * A service a user profile is registered for, and the state of that registration.
 */
public class VlgUserService {
    public String id;
    public StatusEnum status;

    /**
     * State of the registration; the text is the server's.
     */
    public enum StatusEnum {
        APPROVED("APPROVED"),
        DOC_MISSING("DOC_MISSING"),
        DOC_PENDING_REVIEW("DOC_PENDING_REVIEW"),
        DOC_EXPIRED("DOC_EXPIRED"),
        DOC_INVALID("DOC_INVALID"),
        SERVICE_REG_PENDING("SERVICE_REG_PENDING"),
        SERVICE_REG_SUSPENDED("SERVICE_REG_SUSPENDED"),
        SERVICE_REG_REJECTED("SERVICE_REG_REJECTED"),
        SERVICE_REG_UNREGISTERED("SERVICE_REG_UNREGISTERED"),
        UNKNOWN("UNKNOWN");

        private String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive match; null or unlisted text gives UNKNOWN.
         */
        public static StatusEnum fromValue(String text) {
            for (StatusEnum b : StatusEnum.values()) {
                // String.valueOf guards a null constant text, and equalsIgnoreCase returns false
                // for a null argument, which is why null text falls through to UNKNOWN. For
                // example "doc_expired" gives DOC_EXPIRED.
                if (String.valueOf(b.value).equalsIgnoreCase(text)) {
                    return b;
                }
            }
            return UNKNOWN;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public VlgUserService(String id, StatusEnum status) {
        this.id = id;
        this.status = status;
    }

    public VlgUserService(SwgUserService swgUserService) {
        this.id = swgUserService.getId();
        // Never null here: unlisted or missing server text maps to UNKNOWN.
        this.status = StatusEnum.fromValue(swgUserService.getStatus());
    }

    public String getId() {
        return id;
    }

    public StatusEnum getStatus() {
        return status;
    }
}
