/*
 * Eagerly created singleton that holds no pricing state.
 */
package app.core;

/**
 * The SDK's pricing manager; prices are read on demand through the API manager.
 */
public class PricingMgr {

    public static final PricingMgr instance = new PricingMgr();

    public static PricingMgr getInstance() {
        return instance;
    }

    /**
     * Has nothing to set up.
     */
    public void init() {
    }
}
