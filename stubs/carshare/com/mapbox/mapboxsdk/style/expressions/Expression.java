// Stand-in for com.mapbox.mapboxsdk.style.expressions.Expression of mapbox-android-sdk (not served).
// Besides the builders called, evaluate(Feature) works out the filter operators the stand-in map
// needs to tell which features a layer draws ("get", "has", "!", "==", "!=", "all", "any", "case").
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The SDK's Expression has no evaluate and leaves evaluation to its native renderer; here evaluate
 * decides filters in Java, by this class's own rules.
 */
public class Expression {
    private final String operator;
    private final Expression[] arguments;

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(Object value) {
        return new ExpressionLiteral(value);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression has(String key) {
        return new Expression("has", literal(key));
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression eq(Expression compareOne, boolean compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression eq(Expression compareOne, String compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression eq(Expression compareOne, Number compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression neq(Expression compareOne, Expression compareTwo) {
        return new Expression("!=", compareOne, compareTwo);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", input);
    }

    public static Expression switchCase(Expression... input) {
        return new Expression("case", input);
    }

    public String getOperator() {
        return operator;
    }

    public Expression[] getArguments() {
        return arguments;
    }

    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression argument : arguments) {
                if (argument instanceof ExpressionLiteral) {
                    array.add(((ExpressionLiteral) argument).toValue());
                } else {
                    array.add(argument.toArray());
                }
            }
        }
        return array.toArray();
    }

    /** The value of this expression for a feature's properties (stand-in evaluation). */
    public Object evaluate(Feature feature) {
        switch (operator) {
            // Missing or JSON-null properties give null; numbers come back as Double, so a
            // property of 3 matches literal 3 only through sameValue.
            case "get": {
                String key = String.valueOf(arguments[0].evaluate(feature));
                JsonElement element = feature.hasProperty(key) ? feature.getProperty(key) : null;
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                if (element.isJsonPrimitive()) {
                    JsonPrimitive primitive = element.getAsJsonPrimitive();
                    if (primitive.isBoolean()) {
                        return primitive.getAsBoolean();
                    }
                    if (primitive.isNumber()) {
                        return primitive.getAsDouble();
                    }
                    return primitive.getAsString();
                }
                return element;
            }
            case "has":
                return feature.hasNonNullValueForProperty(String.valueOf(arguments[0].evaluate(feature)));
            case "!":
                // Anything but Boolean TRUE counts as false, so negating a missing property gives
                // true.
                return !Boolean.TRUE.equals(arguments[0].evaluate(feature));
            case "==":
                return sameValue(arguments[0].evaluate(feature), arguments[1].evaluate(feature));
            case "!=":
                return !sameValue(arguments[0].evaluate(feature), arguments[1].evaluate(feature));
            case "all":
                for (Expression argument : arguments) {
                    if (!Boolean.TRUE.equals(argument.evaluate(feature))) {
                        return false;
                    }
                }
                return true;
            case "any":
                for (Expression argument : arguments) {
                    if (Boolean.TRUE.equals(argument.evaluate(feature))) {
                        return true;
                    }
                }
                return false;
            case "case":
                for (int i = 0; i + 1 < arguments.length; i += 2) {
                    if (Boolean.TRUE.equals(arguments[i].evaluate(feature))) {
                        return arguments[i + 1].evaluate(feature);
                    }
                }
                // An odd count makes the last argument the fallback; an even count with no true
                // condition gives null.
                return arguments.length % 2 == 1 ? arguments[arguments.length - 1].evaluate(feature) : null;
            default:
                throw new UnsupportedOperationException("Expression " + operator + " is not evaluated by the stand-in map");
        }
    }

    private static boolean sameValue(Object first, Object second) {
        if (first instanceof Number && second instanceof Number) {
            return ((Number) first).doubleValue() == ((Number) second).doubleValue();
        }
        return Objects.equals(first, second);
    }

    @Override
    public String toString() {
        // Prints without JSON quoting, so get("name") gives [get, name], unlike the SDK's quoted
        // text.
        return Arrays.deepToString(toArray());
    }

    public static class ExpressionLiteral extends Expression {
        protected final Object literal;

        public ExpressionLiteral(Object object) {
            super("literal");
            this.literal = object;
        }

        public Object toValue() {
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }

        @Override
        public Object evaluate(Feature feature) {
            return literal;
        }

        @Override
        public String toString() {
            return String.valueOf(literal);
        }
    }
}
