/*
 * Shows HUD messages from the injected manager as a vertical stack of holders that slide in and
 * out. onFinishInflate binds the container, injects the manager, registers a listener and then
 * adds any messages already queued. Each message gets a MessageViewHolder whose content is
 * measured on its first layout and then animated in. When the manager reports a removal, the
 * holder animates out and its listener removes it from the container. A message already held by a
 * holder is skipped, by an equals check against each child.
 */
package app.calrenor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.R;
import app.injection.ApplicationModule;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Vertical container that shows HUD messages from CalreNorManager, each wrapped in an animated
 * holder.
 */
public class CalreNorDashboardView extends LinearLayout {

    /**
     * Set by injection in onFinishInflate, so it is null until inflation finishes; the listener
     * registered on it routes the manager's callbacks into this view.
     */
    @Inject
    protected CalreNorManager hudManager;

    /**
     * Every child of this container is cast to MessageViewHolder in getMessageHolder, so only
     * holders may be added here.
     */
    @BindView(R.id.content_container)
    protected LinearLayout contentContainer;
    private Unbinder unbinder;

    public CalreNorDashboardView(Context context) {
        super(context);
    }

    public CalreNorDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalreNorDashboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters: binding must come first so contentContainer exists, and injection must come
     * before setListener because hudManager is null until then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
        ApplicationModule.getComponent().inject(this);
        hudManager.setListener(new CalreNorManager.Listener() {
            @Override
            public void onMessagesAdded(CalreNorManager calreNorManager) {
                addPendingMessages(calreNorManager);
            }

            @Override
            public void onActiveMessageRemoved(HudMessage message) {
                removeMessage(message);
            }
        });
        // Drains messages queued before this view existed; messages queued later arrive through
        // onMessagesAdded.
        addPendingMessages(hudManager);
    }

    /**
     * Adds every message returned by dequeueMessages in order; duplicates are dropped inside
     * addMessage.
     */
    private void addPendingMessages(CalreNorManager calreNorManager) {
        for (HudMessage message : calreNorManager.dequeueMessages()) {
            addMessage(message);
        }
    }

    /**
     * Only creates the holder and its hidden content; the slide-in starts later, from the holder's
     * onLayout, once its content can be measured.
     */
    public void addMessage(HudMessage message) {
        if (getMessageHolder(message) != null) {
            Timber.d("Skipping adding message; view already added.");
            return;
        }

        MessageViewHolder holder = new MessageViewHolder(getContext());
        contentContainer.addView(holder);
        // The holder calls back only after its disappear animation ends, so the view stays in the
        // stack while it animates out.
        holder.setListener(finishedHolder -> contentContainer.removeView(finishedHolder));
        holder.setMessage(message, hudManager);
        // LinearLayout.LayoutParams is a MarginLayoutParams, which updateTransition casts to when
        // it changes bottomMargin; full width and natural height give the measured content height.
        holder.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Starts the exit animation only; the holder is taken out of the container by its listener
     * once that animation finishes.
     */
    public void removeMessage(HudMessage message) {
        MessageViewHolder messageHolder = getMessageHolder(message);
        if (messageHolder == null) {
            Timber.e("Unable to remove message view; holder not found!");
            return;
        }

        messageHolder.disappear();
    }

    /**
     * Linear scan of the container that compares with the message's equals; returns null when no
     * holder matches.
     */
    private MessageViewHolder getMessageHolder(HudMessage message) {
        for (int i = 0, count = contentContainer.getChildCount(); i < count; i++) {
            MessageViewHolder holder = (MessageViewHolder) contentContainer.getChildAt(i);
            if (holder.isMessageEqual(message)) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Releases the ButterKnife binding and clears unbinder so a second call does nothing.
     */
    @Override
    protected void finalize() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One animated slot in the stack, moving through Mode from NOT_INITIALIZED to APPEARING, SHOWN
     * and DISAPPEARING.
     */
    private static class MessageViewHolder extends FrameLayout {

        public static final long MESSAGE_APPEAR_DURATION_MILLISECONDS = 333;
        public static final long MESSAGE_DISAPPEAR_DURATION_MILLISECONDS = 333;

        /**
         * Zero until the first layout that measures a positive height; once set, onLayout stops
         * measuring again.
         */
        private int contentHeight;
        private View contentView;
        /**
         * One animator serves both the appear and disappear transitions, so starting one replaces
         * the other.
         */
        private final ValueAnimator appearanceAnimator = new ValueAnimator();
        private HolderListener listener;
        private HudMessage message;
        private Mode mode = Mode.NOT_INITIALIZED;

        public MessageViewHolder(Context context) {
            super(context);
        }

        public MessageViewHolder(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MessageViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        void setListener(HolderListener listener) {
            this.listener = listener;
        }

        private boolean isMessageEqual(HudMessage message) {
            // False for a null argument; otherwise uses the argument's equals against the held
            // message.
            return message != null && message.equals(this.message);
        }

        private void setMessage(HudMessage message, CalreNorManager calreNorManager) {
            this.message = message;

            // Clears any earlier content so the holder only ever has one child.
            removeAllViews();

            contentView = message.getContentView(getContext(), this);
            contentView.setFocusable(true);
            contentView.setClickable(true);
            // A click passes an EventClick to the message together with the manager; the message
            // decides what to do, for example closing itself.
            contentView.setOnClickListener(view -> message.onEvent(
                    new CalreNorManager.EventClick(),
                    calreNorManager
            ));
            // Hidden at first so the holder takes no space until onLayout measures the content and
            // starts the slide-in.
            contentView.setVisibility(View.GONE);
            addView(contentView);
        }

        public Mode getMode() {
            return mode;
        }

        /**
         * Animates the state from its current value to 1 (fully shown), then marks the holder
         * SHOWN.
         */
        private void appear() {
            mode = Mode.APPEARING;
            animateAppearanceTransition(1, MESSAGE_APPEAR_DURATION_MILLISECONDS, () -> mode = Mode.SHOWN);
        }

        private void disappear() {
            // A second removal during the exit is ignored so the running exit animation is not
            // restarted.
            if (mode == Mode.DISAPPEARING) {
                Timber.e("Skipping disappearance; holder already disappearing!");
                return;
            }
            mode = Mode.DISAPPEARING;

            // Stops further clicks on content that is already leaving.
            contentView.setFocusable(false);
            contentView.setClickable(false);

            // Animates toward state 0 (hidden); when the animation ends the owner is told to
            // remove the holder.
            animateAppearanceTransition(0, MESSAGE_DISAPPEAR_DURATION_MILLISECONDS, this::notifyFinishedDisappearing);
        }

        private void notifyFinishedDisappearing() {
            // Ignores the end callback unless the holder is still in the exit phase.
            if (mode != Mode.DISAPPEARING) {
                return;
            }

            contentView = null;

            if (listener != null) {
                listener.onFinishDisappearance(this);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Measuring and starting the slide-in happen only once, on the first layout that gives
            // a positive height.
            if (contentHeight != 0) {
                return;
            }

            contentView.setVisibility(View.VISIBLE);

            // Re-measures with the exact laid-out width and an AT_MOST height to get the content's
            // natural height; MAX_VALUE >> 1 keeps the size within the 30 bits a MeasureSpec
            // leaves for size.
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
            measure(widthSpec, heightSpec);

            int measuredHeight = getMeasuredHeight();
            // A zero height leaves contentHeight at 0, so the next layout tries again; the mode
            // check makes sure appear starts only once.
            if (measuredHeight <= 0 || mode != Mode.NOT_INITIALIZED) {
                return;
            }

            contentHeight = measuredHeight;
            appear();
        }

        /**
         * State 1 means fully shown and 0 fully hidden; the animation moves between them and calls
         * endListener only when it finishes.
         */
        private void animateAppearanceTransition(float targetState, long duration, Runnable endListener) {
            // Cancel first so a running appear does not fire its end callback mid disappear;
            // listeners are removed before cancel so it cannot trigger the old onAnimationEnd.
            appearanceAnimator.removeAllListeners();
            appearanceAnimator.cancel();

            // Computed once per transition and captured by the update listener. Example: top 200
            // and contentHeight 100 give 300.
            final float targetValue = getTop() + contentHeight;
            // Sets the start state and applies it at once, so the first frame does not jump.
            float startState = getCurrentTransitionState(targetValue, targetState);
            updateTransition(targetValue, startState);

            appearanceAnimator.setFloatValues(startState, targetState);
            appearanceAnimator.setDuration(duration);

            // Drops the previous transition's update listener, which holds its own targetValue, so
            // only one listener moves the view.
            appearanceAnimator.removeAllUpdateListeners();
            appearanceAnimator.addUpdateListener(
                    valueAnimator -> updateTransition(targetValue, (float) valueAnimator.getAnimatedValue())
            );

            appearanceAnimator.removeAllListeners();
            appearanceAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (endListener != null) {
                        endListener.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            appearanceAnimator.start();
        }

        /**
         * A translationY of 0 makes the division infinite; then it returns 1 - targetState, which
         * starts an appear (target 1) at 0 and a disappear (target 0) at 1. Otherwise it returns
         * the absolute ratio targetValue / translationY.
         */
        private float getCurrentTransitionState(float targetValue, float targetState) {
            float currentState = Math.abs(targetValue / getTranslationY());
            if (currentState == Float.POSITIVE_INFINITY) {
                return 1 - targetState;
            }
            return currentState;
        }

        /**
         * With targetValue 300 and contentHeight 100: state 0 gives translationY -300 and
         * bottomMargin -100, state 0.5 gives -150 and -50, and state 1 gives 0 and 0.
         */
        private void updateTransition(float targetValue, float currentState) {
            float offsetAlpha = 1 - currentState;
            setTranslationY(-targetValue * offsetAlpha);

            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            // A negative bottom margin pulls the views below up by the hidden part of the content,
            // so the stack closes up as the holder slides out.
            params.bottomMargin = (int) (-contentHeight * offsetAlpha);
            setLayoutParams(params);
        }

        private enum Mode {
            NOT_INITIALIZED,
            APPEARING,
            SHOWN,
            DISAPPEARING,
        }

        /**
         * Tells the owner that the exit animation of this holder has finished.
         */
        private interface HolderListener {
            void onFinishDisappearance(MessageViewHolder holder);
        }
    }
}
