/*
 * An o0 task that captures a g1 agent and an Event and, when a() runs, passes both to the static
 * g1.i.
 */
package app.core;

import com.flurry.sdk.g1;
import com.flurry.sdk.o0;

public final class FlurryTaskRunnable extends o0
{
  public final g1 agent;
  public final Event event;
  
  public FlurryTaskRunnable(g1 flurryAgent, Event flurryEvent) {
    agent = flurryAgent;
    event = flurryEvent;
  }
  
  @Override
  public final void a()
  {
    g1.i(agent, event);
  }
}
