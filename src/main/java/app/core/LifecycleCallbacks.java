/*
 * Adds six lifecycle hooks to mg0, each given the ng0 owner.
 */
package app.core;

import app.core.mg0;
import app.core.ng0;

public interface LifecycleCallbacks extends mg0 {
  void onCreate(ng0 owner);
  void onDestroy(ng0 owner);
  void onPause(ng0 owner);
  void onResume(ng0 owner);
  void onStart(ng0 owner);
  void onStop(ng0 owner);
}
