/*
 * Shows a card widget that displays a single block of text parsed as HTML. createView inflates the
 * layout and passes the text to setText. This works because binding happens in onFinishInflate,
 * before inflation returns.
 */
package app.cardview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class CardWidgetInfoText extends FrameLayout implements CardWidget {

    @BindView(R.id.text) protected TextView textView;

    private Unbinder unbinder;

    public static CardWidgetInfoText createView(Context context, String text) {
        CardWidgetInfoText view = (CardWidgetInfoText) LayoutInflater.from(context).inflate(R.layout.card_widget_info_text, null);
        view.setText(text);
        return view;
    }

    public CardWidgetInfoText(Context context) {
        this(context, null);
    }

    public CardWidgetInfoText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here means textView is ready as soon as inflation finishes, before createView
        // calls setText.
        unbinder = ButterKnife.bind(this);
    }

    public void setText(String text) {
        // The string is parsed as HTML, so markup tags become styled text rather than literal
        // characters.
        textView.setText(Html.fromHtml(text));
    }

    @Override public void onAttachedToCard() {

    }

    @Override public void onDetachedFromCard() {

    }

}
