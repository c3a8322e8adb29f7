/*
 * Pairs an Android Context with a string property map and a string result handler; both extras
 * start null and are public for callers to set.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public class ContextHolder
{
  public Context context;
  public HashMap<String, String> properties = null;
  public ResultHandler<String> stringResult = null;
  
  public ContextHolder(Context context) {
    this.context = context;
  }
  
  public interface ResultHandler<Result>
  {
  }
}
