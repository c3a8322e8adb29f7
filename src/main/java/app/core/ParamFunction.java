/*
 * Declares a one-argument function mapping a P1 value to an R.
 */
package app.core;

public interface ParamFunction<P1, R> {
   R invoke(P1 arg);
}
