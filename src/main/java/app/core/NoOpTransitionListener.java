package app.core;

/**
 * All four transition callbacks have empty bodies, so a subclass can override only the events it
 * needs.
 */
public class NoOpTransitionListener
  implements SceneTransition.Listener
{
  @Override
  public void onTransitionStart(SceneTransition transition) {}
  
  @Override
  public void onTransitionEnd(SceneTransition transition) {}
  
  @Override
  public void onTransitionCancel(SceneTransition transition) {}
  
  @Override
  public void onTransitionResume(SceneTransition transition) {}
}
