/*
 * A card button that shows one of three actions (back, cancel, close) or stays hidden, and
 * forwards taps to a Listener. createView inflates the layout, binds the icon and caption views,
 * stores the listener and applies the initial mode. setMode can be called again later to switch
 * the action. Each visible mode puts the icon on the left or right side and installs a click
 * handler that calls the matching listener method. The card attach and detach callbacks do nothing
 * here.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class CardWidgetNavigationButton extends LinearLayout implements CardWidget {


        /**
         * Each tap calls exactly one of these methods, chosen by the mode that installed the click
         * handler.
         */
        public interface Listener {
                void onRequestBack();

                void onRequestCancel();

                void onRequestClose();
        }


        public static CardWidgetNavigationButton createView(Context context, Listener listener, Mode mode) {
                CardWidgetNavigationButton view = (CardWidgetNavigationButton) LayoutInflater.from(context).inflate(R.layout.card_widget_navigation_button, null);
                // Binding comes before setMode because setSide writes to the bound icon and
                // caption views.
                view.unbinder = ButterKnife.bind(view);
                view.listener = listener;
                view.setMode(mode);
                return view;
        }


        public enum Mode {
                HIDDEN,
                BACK,
                CANCEL,
                CLOSE
        }

        private enum Side {
                LEFT, RIGHT
        }


        @BindView(R.id.icon_left)
        protected ImageView iconLeft;

        @BindView(R.id.icon_right)
        protected ImageView iconRight;

        @BindView(R.id.caption)
        protected TextView caption;


        private Unbinder unbinder;
        private Listener listener;
        private Mode mode;


        public CardWidgetNavigationButton(Context context) {
                this(context, null);
        }

        public CardWidgetNavigationButton(Context context, AttributeSet attrs) {
                super(context, attrs);
        }


        public void setMode(Mode mode) {
                this.mode = mode;
                // HIDDEN uses INVISIBLE rather than GONE, so the button keeps its space in the
                // layout; a null mode throws once the switch below runs.
                setVisibility(mode != Mode.HIDDEN ? VISIBLE : INVISIBLE);

                // HIDDEN has no case, so the side and click handler from the previous mode stay in
                // place.
                switch (mode) {
                        case BACK:
                                setSide(Side.LEFT);
                                setOnClickListener(view -> {

                                        // A null listener turns the tap into a no-op instead of
                                        // throwing.
                                        if (listener != null) {
                                                listener.onRequestBack();
                                        }

                                });
                                break;
                        case CANCEL:
                                setSide(Side.RIGHT);
                                setOnClickListener(view -> {

                                        if (listener != null) {
                                                listener.onRequestCancel();
                                        }

                                });
                                break;
                        case CLOSE:
                                setSide(Side.RIGHT);
                                setOnClickListener(view -> {

                                        if (listener != null) {
                                                listener.onRequestClose();
                                        }

                                });
                                break;
                }

        }

        /**
         * LEFT shows the left icon with left-aligned text; RIGHT mirrors it. BACK uses LEFT, while
         * CANCEL and CLOSE use RIGHT.
         */
        private void setSide(Side side) {
                switch (side) {
                        case LEFT:
                                iconLeft.setVisibility(VISIBLE);
                                iconRight.setVisibility(GONE);
                                caption.setGravity(Gravity.LEFT);
                                break;
                        case RIGHT:
                                iconLeft.setVisibility(GONE);
                                iconRight.setVisibility(VISIBLE);
                                caption.setGravity(Gravity.RIGHT);
                                break;
                }
        }


        @Override
        public void onAttachedToCard() {
        }

        @Override
        public void onDetachedFromCard() {
        }


}
