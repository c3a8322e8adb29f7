/*
 * Abstract RangeState that adds a scale, with a helper that copies a mutable state's value, limits
 * and scale into a snapshot.
 */
package app.core;

public abstract class ComponentSource implements RangeState {
    public static RangeState wrap(RangeState source) {
        // Throws ClassCastException unless the source is a MutableRangeState.
        MutableRangeState state = (MutableRangeState) source;
        return new RangeStateSnapshot(state.value, state.maxValue, state.minValue, state.scale);
    }

    @Override
    public abstract float getValue();

    @Override
    public abstract float getMaxValue();

    @Override
    public abstract float getMinValue();

    public abstract float getScale();
}
