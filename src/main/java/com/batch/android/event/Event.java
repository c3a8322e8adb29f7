package com.batch.android.event;

import android.content.Context;

import com.batch.android.Batch;
import com.batch.android.core.LocalStorage;
import com.batch.android.core.ServerClock;
import com.batch.android.json.JSONObject;

import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Represents an analytics event.
 */
public class Event {
    private final String eventId;
    private final String eventName;
    private final Date timestamp;
    private final Date deliveryDate; // normalized (server clock) date
    private final TimeZone timeZone;
    private final String data;
    private final Status status;
    private final long serverTimestamp;
    private final String sessionId;

    /**
     * Creates a new Event based on a name and some data.
     *
     * @param ctx        Application context.
     * @param timestamp  Event timestamp.
     * @param eventName  Event name.
     * @param attributes Attributes to associate with the Event.
     */
    public Event(Context ctx, long timestamp, String eventName, JSONObject attributes) {
        // Blank names are rejected too, so "  " fails like null.
        if (eventName == null || eventName.trim().isEmpty()) {
            throw new IllegalArgumentException("The event name cannot be empty or null");
        }

        this.eventName = eventName;
        this.eventId = UUID.randomUUID().toString();
        this.timestamp = new Date(timestamp);
        // Delivery date is null when the server clock is not available.
        this.deliveryDate = ServerClock.getInstance().isAvailable() ? ServerClock.getInstance().getServerDate() : null;
        this.timeZone = TimeZone.getDefault();

        if (ctx != null) {
            // Reads the last stored server timestamp; 0 when no context or nothing is stored. A
            // stored value that is not a number throws NumberFormatException.
            String serverTs = LocalStorage.getInstance(ctx).get("ws.server.timestamp");
            if (serverTs != null) {
                serverTimestamp = Long.parseLong(serverTs);
            } else {
                serverTimestamp = 0;
            }
        } else {
            serverTimestamp = 0;
        }

        status = Status.NEW; // New event

        // An empty attribute object is stored as null data, the same as no attributes.
        if (attributes != null && attributes.length() != 0) {
            this.data = attributes.toString();
        } else {
            this.data = null;
        }

        this.sessionId = Batch.getSessionID(); // Bind the event to the current session
    }

    /**
     * Event "status".
     */
    public enum Status {
        /**
         * Values are persisted; 2 is not used, so fromValue(2) returns null like any unknown
         * value.
         */
        NEW(0),
        SENDING(1),
        OLD(3);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Get a Status instance from its value
         *
         * @param value The value to get the Status for.
         * @return The status, else null if the value doesn't make any sense
         */
        public static Status fromValue(int value) {
            for (Status candidate : Status.values()) {
                if (value == candidate.getValue()) {
                    return candidate;
                }
            }

            return null;
        }
    }

    public String getEventId() {
        return eventId;
    }

    public String getName() {
        return eventName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public boolean isOld() {
        return (status == Status.OLD);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Creates an Event from all of its values.
     */
    public Event(String eventId, String eventName, Date timestamp, TimeZone timeZone, String data, Status status, Long serverTimestamp, Date deliveryDate, String sessionId) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
        this.data = data;
        this.status = status;
        this.serverTimestamp = serverTimestamp;
        this.deliveryDate = deliveryDate;
        this.sessionId = sessionId;
    }
}
