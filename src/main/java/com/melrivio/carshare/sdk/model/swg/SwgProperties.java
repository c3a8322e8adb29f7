/*
 * A package-private class with only an empty public constructor; it holds no state.
 */
package com.melrivio.carshare.sdk.model.swg;

class SwgProperties {
    public SwgProperties() {}
}
