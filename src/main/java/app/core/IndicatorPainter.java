/*
 * Draws one circular indicator per call onto a canvas, using the paint and parameters held by
 * BasePainter. The type given at construction picks the mode. Type 1 expects CartBounds and varies
 * radius and color; any other type expects ProgressValues and varies position and color. In both
 * modes, manualMode and the startIndex, manualIndex and endIndex from the params decide which
 * values the drawn index gets, and an indicator of the wrong class draws nothing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public class IndicatorPainter extends BasePainter {

    public final int type;

    public IndicatorPainter(Paint paint, PaintParams params, int type) {
        super(paint, params);
        this.type = type;
    }

    /**
     * Draws the indicator at the given index; type 1 takes radius and color from
     * the animation values, other types take the position along the orientation.
     */
    public void drawIndicator(Canvas canvas, PaintItem indicator, final int indicatorIndex, int x, int y) {
        switch (type) {
            default:
                if (indicator instanceof ProgressValues) {
                    ProgressValues values = (ProgressValues) indicator;
                    int color = ((PaintParams) params).color;
                    int highlightColor = ((PaintParams) params).highlightColor;
                    int radius = ((PaintParams) params).radius;
                    int finalPercentX = values.firstCoordinate;
                    int autoStartIndex = ((PaintParams) params).startIndex;
                    int manualIndex = ((PaintParams) params).manualIndex;
                    int autoEndIndex = ((PaintParams) params).endIndex;

                    // In manual mode only manualIndex keeps the base color; every other index gets
                    // the highlight color, and startIndex also moves to secondCoordinate. Example:
                    // with manualIndex 2 and startIndex 0, index 2 draws at firstCoordinate in the
                    // base color, index 0 at secondCoordinate highlighted, and index 1 at
                    // firstCoordinate highlighted.
                    if (((PaintParams) this.params).manualMode) {
                        if (indicatorIndex != manualIndex) {
                            if (indicatorIndex == autoStartIndex) {
                                finalPercentX = values.secondCoordinate;
                            }
                            color = highlightColor;
                        }
                    } else if (indicatorIndex != autoEndIndex) {
                        if (indicatorIndex == autoStartIndex) {
                            finalPercentX = values.secondCoordinate;
                        }
                        color = highlightColor;
                    }
                    ((Paint) paint).setColor(color);
                    // The computed coordinate replaces x for horizontal orientation and y
                    // otherwise; the other axis comes from the caller.
                    if (((PaintParams) params).getOrientation() == Orientation.HORIZONTAL) {
                        canvas.drawCircle(finalPercentX, y, radius, (Paint) paint);
                    } else {
                        canvas.drawCircle(x, finalPercentX, radius, (Paint) paint);
                    }
                }
                break;
            case 1:
                if (indicator instanceof CartBounds) {
                    CartBounds workDayBounds = (CartBounds) indicator;
                    float radius = ((PaintParams) this.params).radius;
                    int color = ((PaintParams) this.params).color;
                    int autoStartIndex = ((PaintParams) params).startIndex;
                    int manualIndex = ((PaintParams) params).manualIndex;
                    int autoEndIndex = ((PaintParams) params).endIndex;
                    // In manual mode manualIndex gets the first radius and color and startIndex
                    // the second; because manualIndex is checked first it wins when both are
                    // equal, and other indices keep the radius and color from params.
                    if (((PaintParams) this.params).manualMode) {
                        if (indicatorIndex == manualIndex) {
                            radius = workDayBounds.firstRadius;
                            color = workDayBounds.firstColor;
                        } else if (indicatorIndex == autoStartIndex) {
                            radius = workDayBounds.secondRadius;
                            color = workDayBounds.secondColor;
                        }

                    } else {
                        // In automatic mode startIndex takes the first pair and endIndex the
                        // second, and startIndex wins when they coincide.
                        if (indicatorIndex == autoStartIndex) {
                            radius = workDayBounds.firstRadius;
                            color = workDayBounds.firstColor;
                        } else if (indicatorIndex == autoEndIndex) {
                            radius = workDayBounds.secondRadius;
                            color = workDayBounds.secondColor;
                        }
                    }
                    ((Paint) paint).setColor(color);
                    // Unlike the other mode, the position here is always the caller's x and y.
                    canvas.drawCircle(x, y, radius, (Paint) paint);
                }
                break;
        }

    }
}
