/*
 * Keeps a first-in, first-out queue of HudMessage objects waiting to be shown and a list of shown
 * ones, each wrapped in a handle with an optional main-thread timeout. post enqueues a message and
 * signals the listener. dequeueMessages moves one message from the queue to the shown list and
 * starts its timer. close removes a shown message and signals again when the shown list empties
 * but the queue does not.
 */
package app.calrenor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import timber.log.Timber;

public class CalreNorManager {
    private Listener listener;

    private Queue<HudMessage> messageQueue = new ArrayDeque<>();

    private List<ActiveMessageHandle> activeMessages = new ArrayList<>();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A message equal to a queued one is rejected. One equal to a shown message only restarts its
     * timeout, with no listener call: a 3000 ms message dequeued at t=0 and posted again at t=2000
     * now times out at t=5000.
     */
    public void post(HudMessage newMessage) {
        if (messageQueue.contains(newMessage)) {
            Timber.e("Unable to post message; message already enqueued!");
            return;
        }
        ActiveMessageHandle messageHandle = getActiveMessageHandle(newMessage);
        if (messageHandle != null) {
            messageHandle.startTimer(this);
        } else {
            messageQueue.add(newMessage);
            if (listener != null) {
                listener.onMessagesAdded(this);
            }
        }
    }

    private ActiveMessageHandle getActiveMessageHandle(HudMessage message) {
        for (ActiveMessageHandle handle : activeMessages) {
            if (handle.isMessageEqual(message)) {
                return handle;
            }
        }
        return null;
    }

    /**
     * Returns at most one message, or an empty list when the queue is empty; the returned message
     * counts as shown from this point on.
     */
    public List<HudMessage> dequeueMessages() {
        List<HudMessage> list = new ArrayList<>();
        if (messageQueue.size() > 0) {
            HudMessage message = messageQueue.remove();
            ActiveMessageHandle handle = new ActiveMessageHandle(message);
            handle.startTimer(this);
            activeMessages.add(handle);
            list.add(message);
        }
        return list;
    }

    public void close(HudMessage message) {
        ActiveMessageHandle messageHandle = getActiveMessageHandle(message);
        if (messageHandle != null) {
            messageHandle.deactivate();
            activeMessages.remove(messageHandle);
            if (listener != null) {
                listener.onActiveMessageRemoved(message);
            }
            // Signals only once the last shown message is gone, so queued messages are offered one
            // at a time rather than all at once.
            if (activeMessages.size() == 0 && messageQueue.size() > 0) {
                if (listener != null) {
                    listener.onMessagesAdded(this);
                }
            }
        }
    }

    public interface Listener {
        void onActiveMessageRemoved(HudMessage message);

        void onMessagesAdded(CalreNorManager manager);
    }

    private static class ActiveMessageHandle {
        private final HudMessage message;

        private final Handler timeoutHandler;

        private ActiveMessageHandle(HudMessage message) {
            this.message = message;
            // A duration of -1 means the message stays until closed
            if (message.getDisplayDurationMilliseconds() != -1L) {
                timeoutHandler = new Handler(Looper.getMainLooper());
            } else {
                timeoutHandler = null;
            }
        }

        private boolean isMessageEqual(HudMessage message) {
            return message != null && message.equals(this.message);
        }

        private void startTimer(final CalreNorManager manager) {
            if (timeoutHandler != null) {
                // Removes only callbacks aimed at this handle's own Handler, so timeouts of other
                // handles on the main looper stay pending.
                timeoutHandler.removeCallbacksAndMessages(null);
                // On expiry the message itself receives an EventTimeOut and decides what follows;
                // the manager does not remove it here.
                timeoutHandler.postDelayed(
                        () -> message.onEvent(new CalreNorManager.EventTimeOut(), manager),
                        message.getDisplayDurationMilliseconds());
            }
        }

        private void deactivate() {
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    static class EventTimeOut implements HudMessage.Event {
        private EventTimeOut() {
        }
    }

    static class EventClick implements HudMessage.Event {

    }
}
