/*
 * Forwards every click to loginButton.a(), whatever view was clicked.
 */
package app.core;

import android.view.View;

public class LoginClickListener
  implements View.OnClickListener
{
  public final com.facebook.login.widget.b loginButton;

  public LoginClickListener(com.facebook.login.widget.b loginButton)
  {
    this.loginButton = loginButton;
  }

  @Override
  public void onClick(View view)
  {
    this.loginButton.a();
  }
}
