// Stand-in for WheelView (com.github.venshine:WheelView), which is not served here: only the
// members the fleet code calls. A plain list: tapping an item selects it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours of the wheel; -1 leaves a colour as it is.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private OnWheelItemSelectedListener<T> listener;
    private int selection = 0;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemClickListener((parent, view, position, id) -> {
            selection = position;
            applyStyle();
            if (listener != null && wheelAdapter != null) {
                listener.onItemSelected(position, wheelAdapter.getItem(position));
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("wheel adapter is null");
        }
        wheelAdapter.setData(list);
        selection = 0;
    }

    public void setSkin(Skin skin) {
        // The skin is only stored here and never drawn, and the style's holoBorderColor is never
        // read. In WheelView, the Common and Holo skins draw the wheel's background, shadows and
        // borders.
        this.skin = skin;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style != null ? style : new WheelViewStyle();
        if (this.style.backgroundColor != -1) {
            setBackgroundColor(this.style.backgroundColor);
        }
        applyStyle();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return selection;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        applyStyle();
    }

    private void applyStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = getFirstVisiblePosition() + i == selection;
                int color = selected ? style.selectedTextColor : style.textColor;
                if (color != -1) {
                    ((TextView) child).setTextColor(color);
                }
            }
        }
    }
}
