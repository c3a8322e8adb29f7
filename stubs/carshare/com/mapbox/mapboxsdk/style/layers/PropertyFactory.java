// Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyFactory of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> visibility(String value) {
        return new LayoutPropertyValue<>("visibility", value);
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        return new LayoutPropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Expression> iconImage(Expression expression) {
        return new LayoutPropertyValue<>("icon-image", expression);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new LayoutPropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<Expression> fillOpacity(Expression expression) {
        return new PaintPropertyValue<>("fill-opacity", expression);
    }

    public static PropertyValue<Expression> fillColor(Expression expression) {
        return new PaintPropertyValue<>("fill-color", expression);
    }

    public static PropertyValue<Expression> lineWidth(Expression expression) {
        return new PaintPropertyValue<>("line-width", expression);
    }

    public static PropertyValue<Expression> lineColor(Expression expression) {
        return new PaintPropertyValue<>("line-color", expression);
    }

    /**
     * Only the expression form exists here; the SDK's PropertyFactory also accepts a String for
     * line-cap and line-join, and an expression for icon-anchor.
     */
    public static PropertyValue<Expression> lineCap(Expression expression) {
        return new LayoutPropertyValue<>("line-cap", expression);
    }

    public static PropertyValue<Expression> lineJoin(Expression expression) {
        return new LayoutPropertyValue<>("line-join", expression);
    }
}
