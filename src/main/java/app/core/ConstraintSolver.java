/*
 * Finds the lowest and highest positions an anchor can reach by walking its dependency graph
 * recursively. Each dependency that is an AnchorNode on a different widget is visited again at its
 * margin plus the incoming position. A widget's end anchor also pulls in its start anchor, shifted
 * by the widget's size, and the start anchor likewise pulls in the end. Helper widgets end the
 * walk. The static counter goes up once for each solver created.
 */
package app.core;

import java.util.ArrayList;

public class ConstraintSolver {
    public Widget widget = null;
    public static int instanceCount = 0;
    public ArrayList<Widget> widgets = new ArrayList<>();

    public ConstraintSolver(Widget widget, int orientation) {
        instanceCount++;
        this.widget = widget;
    }


    /**
     * Recursion ends only if the dependencies across widgets form no cycle. Each child gets the
     * caller's position, not the running minimum.
     */
    public final long computeMinPosition(AnchorNode anchor, long position) {
        Widget widget = anchor.widget;
        if (widget instanceof HelperWidget) {
            return position;
        }

        long p1 = position;

        int size = anchor.dependencies.size();
        for (int i = 0; i < size; i++) {
            Dependency target = anchor.dependencies.get(i);
            if (target instanceof AnchorNode) {
                AnchorNode anchorTarget = (AnchorNode) target;
                if (anchorTarget.widget != widget) {
                    p1 = Math.min(p1, computeMinPosition(anchorTarget, anchorTarget.margin + position));
                }
            }
        }

        // Example: end anchor at 100, size 30, start margin 5, no dependencies: the start anchor
        // yields 70, then min(70, 100-30-5) gives 65.
        if (anchor == widget.end) {
            long w = widget.getSize();
            long p2 = Math.min(p1, computeMinPosition(widget.start, position - w));
            p1 = Math.min(p2, (position - w) - widget.start.margin);
        }

        return p1;
    }

    /**
     * Mirror of computeMinPosition that takes maxima and moves from the start anchor toward the
     * end.
     */
    public final long computeMaxPosition(AnchorNode anchor, long position) {
        Widget widget = anchor.widget;
        if (widget instanceof HelperWidget) {
            return position;
        }

        long d1 = position;

        int size = anchor.dependencies.size();
        for (int i = 0; i < size; i++) {
            Dependency target = anchor.dependencies.get(i);
            if (target instanceof AnchorNode) {
                AnchorNode anchorTarget = (AnchorNode) target;
                if (anchorTarget.widget != widget) {
                    d1 = Math.max(d1, computeMaxPosition(anchorTarget, anchorTarget.margin + position));
                }
            }
        }

        // Example: start anchor at 10, size 30, end margin 5, no dependencies: the end anchor
        // yields 40 and max(40, 40-5) keeps 40.
        if (anchor == widget.start) {
            long w = widget.getSize();
            long max_parent = Math.max(d1, computeMaxPosition(widget.end, position + w));
            d1 = Math.max(max_parent, (position + w) - widget.end.margin);
        }

        return d1;
    }
}
