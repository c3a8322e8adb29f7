/*
 * Sends throwables and text messages handed to this module to the session's event queue as
 * developer log events, each with a payload carrying the text under "throwable" and the source
 * tag. Both paths share one counter, so at most MAX_ERRORS events of either kind are sent until
 * reset clears it.
 */
package com.lanviza.devlog;

import android.content.Context;
import android.text.TextUtils;

import com.lanviza.background.EventQueue;
import com.lanviza.core.AppSession;
import com.lanviza.core.BaseModule;
import com.lanviza.payload.json.EventPayload;
import com.lanviza.text.ThrowableFormatter;

public class DeveloperLogger extends BaseModule {

	/**
	 * Cap on events enqueued since construction or the last reset, counting throwables and
	 * messages together; five errors, or three errors plus two messages, use it up.
	 */
	public static final int MAX_ERRORS = 5;

	private final AppSession agent;

	private static final String SOURCE = "developer";

	private static final String LOG_CATEGORY = "logs";
	
	private int errorCount = 0;

	public DeveloperLogger(AppSession agent) {
		this.agent = agent;
	}

	@Override
	public void reset(Context context) {
		errorCount = 0;
	}

	@Override
	public void onError(Throwable e) {
		emitThrowable(e);
	}

	@Override
	public void onMessage(String message) {
		emitText(message);
	}

	private void emitThrowable(Throwable throwable) {
        if (throwable == null) {
            try {
                throw new IllegalArgumentException();
            } catch (Throwable e) {
                // invalid argument, nothing is reported
            }
        }

		if (errorCount < MAX_ERRORS && throwable != null) {
			EventQueue eventQueue = agent.getEventQueue();
			if (eventQueue != null) {
				EventPayload payload = new EventPayload();
				payload.put("throwable", ThrowableFormatter.format(throwable));
				payload.put("source", SOURCE);

				// 24: developer log event
				eventQueue.enqueueKeyedEvent(24, "data", payload);
			    // Counted only after enqueuing, so calls made while the queue is null do not use
			    // up the cap.
			    errorCount++;
			}
		}
	}

	private void emitText(String text) {
		if (TextUtils.isEmpty(text)) {
			try {
				throw new IllegalArgumentException();
			} catch (Throwable e) {
				// invalid argument, nothing is reported
			}
		}

		if (errorCount < MAX_ERRORS && !TextUtils.isEmpty(text)) {
			EventQueue eventQueue = agent.getEventQueue();
			if (eventQueue != null) {
				EventPayload payload = new EventPayload();
				// Plain text goes under the same "throwable" key used for formatted throwables.
				payload.put("throwable", text);
				payload.put("source", SOURCE);

				// 24: developer log event
				eventQueue.enqueueKeyedEvent(24, "data", payload);
			    errorCount++;
			}
		}
	}

}
