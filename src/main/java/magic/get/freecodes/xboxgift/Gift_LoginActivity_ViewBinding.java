/*
 * Binds the email input and the login text of a Gift_LoginActivity, and sends debounced clicks on
 * the login text to the activity's onClick. Both views are required; unbind clears the two fields
 * and the one listener, and throws on a second call.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_LoginActivity_ViewBinding implements Unbinder {
  private Gift_LoginActivity target;

  /**
   * Holds the login text so unbind can remove its listener after the activity's field is nulled.
   */
  private View viewLoginScreen;

  public Gift_LoginActivity_ViewBinding(final Gift_LoginActivity target, View source) {
    this.target = target;

    View view;
    // The email input only needs a typed lookup because it has no click handler.
    target.et_login_email = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'et_login_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_screen, "field 'tv_login_screen' and method 'onClick'");
    target.tv_login_screen = Utils.castView(view, R.id.tv_login_screen, "field 'tv_login_screen'", TextView.class);
    viewLoginScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Gift_LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_email = null;
    target.tv_login_screen = null;

    // Removing the listener releases the activity, which the listener captured.
    viewLoginScreen.setOnClickListener(null);
    viewLoginScreen = null;
  }
}
