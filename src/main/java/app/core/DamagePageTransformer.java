/*
 * Transforms each damage pager page on every frame. position is the page's offset in page widths:
 * 0 is centred, -1 is one page to the left and 1 is one page to the right.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Damage report pages: the incoming page slides in over the outgoing one, which fades and shrinks a little. */
public class DamagePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else if (position <= 0f) {
            // outgoing page: stays in place while the next one covers it
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f + position);
            page.setAlpha(1f + position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
