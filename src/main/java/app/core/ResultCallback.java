/*
 * Generic callback that receives a result value together with its ResultContext.
 */
package app.core;

public interface ResultCallback <T>
{
  void onResult(T value, ResultContext context);
}
