/*
 * Transition group with ordering 1 that adds a fade, a bounds transition and a second fade, in
 * that order.
 */
package app.core;

public class ModuleConfigurator extends TransitionGroup {
    public ModuleConfigurator() {
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
