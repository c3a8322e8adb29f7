// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout), which is not served here:
// keeps, per item id, whether a row's SwipeRevealLayout is open, so a recycled layout gets its item's state back;
// with setOpenOnlyOne(true), opening one layout closes the others.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout no longer shows the item it was bound to before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, int state) {
                states.put(id, state);
                if (openOnlyOne && state == SwipeRevealLayout.STATE_OPEN) {
                    closeOthers(id);
                }
            }
        };
        Integer state = states.get(id);
        if (state != null && state == SwipeRevealLayout.STATE_OPEN) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, Integer> entry : states.entrySet()) {
            if (!entry.getKey().equals(id) && entry.getValue() == SwipeRevealLayout.STATE_OPEN) {
                entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                SwipeRevealLayout other = layouts.get(entry.getKey());
                if (other != null) {
                    other.close(true);
                }
            }
        }
    }
}
