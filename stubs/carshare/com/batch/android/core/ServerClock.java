// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the clock synchronised with
// Batch's servers. Nothing contacts those servers, so no server time is ever known.
package com.batch.android.core;

import java.util.Date;

public final class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();
    private Long offsetMillis;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return offsetMillis != null;
    }

    public Date getServerDate() {
        return offsetMillis == null ? null : new Date(System.currentTimeMillis() + offsetMillis);
    }
}
