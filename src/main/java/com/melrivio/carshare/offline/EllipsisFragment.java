/*
 * Base fragment that animates a text view as a cycling ellipsis while it is resumed. A main-thread
 * Handler reposts the ticker every second from onResume until onPause removes it. dotCount
 * persists across pauses, so the cycle continues where it stopped.
 */
package com.melrivio.carshare.offline;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import butterknife.BindView;

public abstract class EllipsisFragment extends Fragment {

    @BindView(R.id.tv_offline_ellipsis)
    public AppCompatTextView ellipsisView;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public int dotCount = 0;
    public final Runnable ticker = new Runnable() {

        @Override
        public void run() {
            // dotCount counts 1, 2, 3, 0, so the text becomes ".", "..", "...", then empty, and
            // repeats.
            dotCount = (dotCount + 1) % 4;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < dotCount; i++) {
                builder.append(".");
            }
            if (ellipsisView != null) {
                ellipsisView.setText(builder.toString());
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(ticker, 1000);
    }

}
