/*
 * A card widget holding three image buttons inflated from a layout. After inflation the buttons
 * are bound, and each gets a tint that follows its pressed state plus a click handler that reports
 * its index (0 to 2) to the current listener. Changing a button's image re-runs that setup for all
 * three buttons. The card attach and detach hooks do nothing.
 */
package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class CardWidgetTileButtons extends LinearLayout implements CardWidget {

  public static CardWidgetTileButtons createView(Context context) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflated without a parent, so the view comes back unattached; the layout's root element must
    // be this class or the cast throws.
    return (CardWidgetTileButtons) layoutInflater.inflate(R.layout.card_widget_tile_buttons,
        null);
  }

  public static class TileButton extends AppCompatImageView {

    public TileButton(Context context) {
      this(context, null);
    }

    public TileButton(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    /**
     * Kept so that drawableStateChanged can re-pick the filter colour each time the button's
     * drawable state changes, for example on press and release.
     */
    private ColorStateList tint;

    @Override protected void drawableStateChanged() {
      super.drawableStateChanged();

      if (tint != null && tint.isStateful()) {
        updateTintColor();
      }
    }

    public void setColorFilter(ColorStateList tint) {
      this.tint = tint;
      // Colour for the current state, or 0 if no state row in the list matches.
      super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }

    private void updateTintColor() {
      int color = tint.getColorForState(getDrawableState(), 0);
      setColorFilter(color);
    }
  }

  public interface Listener {

    /**
     * The index is 0, 1 or 2, matching button_0 to button_2.
     */
    void onSelectButton(int index);
  }

  @BindView(R.id.button_0) protected TileButton button0;
  @BindView(R.id.button_1) protected TileButton button1;
  @BindView(R.id.button_2) protected TileButton button2;

  private Unbinder unbinder;
  private Listener listener;

  public CardWidgetTileButtons(Context context) {
    this(context, null);
  }

  public CardWidgetTileButtons(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Binding must come first because setupButtonStates dereferences all three button fields.
    unbinder = ButterKnife.bind(this);
    setupButtonStates();
  }

  public void setImage(int image, int button) {
    // Only indexes 0 to 2 map to a button; getButton returns null for any other index.
    getButton(button).setImageResource(image);
    // Re-applies the tint and click handlers to all three buttons, not only the changed one.
    setupButtonStates();
  }

  public void setContentDescription(String contentDescription, int button) {
    TileButton buttonView = getButton(button);
    // An index outside 0 to 2 is ignored here.
    if (buttonView != null) {
      buttonView.setContentDescription(contentDescription);
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override public void onAttachedToCard() {
  }

  @Override public void onDetachedFromCard() {
  }

  private void setupButtonStates() {
    // ColorStateList takes the first row that matches. A pressed, enabled button matches the
    // pressed row and gets the primary colour. An unpressed, enabled button falls through to the
    // enabled row and gets transparent. A disabled, unpressed button matches neither row and gets
    // the default 0.
    int[][] states = {
        {android.R.attr.state_pressed},
        {android.R.attr.state_enabled},
    };
    int[] colors = {
        ContextCompat.getColor(getContext(), R.color.primary),
        ContextCompat.getColor(getContext(), R.color.transparent),
    };
    ColorStateList colorStateList = new ColorStateList(states, colors);

    for (int i = 0; i < 3; i++) {
      getButton(i).setColorFilter(colorStateList);
      // A final copy of i, because the lambda cannot capture the changing loop variable.
      final int buttonNr = i;
      getButton(i).setOnClickListener((v) -> {
        // The listener is read at click time, so setListener may be called before or after setup;
        // while it is null, clicks are dropped.
        if (listener != null) {
          listener.onSelectButton(buttonNr);
        }
      });
    }
  }

  private TileButton getButton(int button) {
    switch (button) {
      case 0:
        return button0;
      case 1:
        return button1;
      case 2:
        return button2;
    }

    return null;
  }
}
