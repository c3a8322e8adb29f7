/*
 * Declares a callback that receives a view and a gesture, plus empty subclasses of the abstract
 * Gesture base that callers tell apart only by their type.
 */
package app.core;

import android.view.View;

public interface GestureHandler {
    boolean onGesture(View view, Gesture gesture);

    public static final class Start extends Gesture {
    }

    public static final class Move extends Gesture {
    }

    public static final class End extends Gesture {
    }

    public static final class Cancel extends Gesture {
    }

    public static final class Fling extends Gesture {
    }

    public static final class Drag extends Gesture {
    }

    public static final class Tap extends Gesture {
    }

    public static abstract class Gesture {
    }
}
