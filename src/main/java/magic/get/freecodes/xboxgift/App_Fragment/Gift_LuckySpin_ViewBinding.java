/*
 * Binds a Gift_LuckySpin layout's spin text view and wheel image into the target's fields. Only
 * the text view gets a debounced click listener, which forwards to the target's onClick. unbind
 * nulls both fields, detaches that listener, and throws if called twice.
 */
package magic.get.freecodes.xboxgift.App_Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import magic.get.freecodes.xboxgift.R;

public final class Gift_LuckySpin_ViewBinding implements Unbinder {
  private Gift_LuckySpin target;

  private View spinNowView;

  public Gift_LuckySpin_ViewBinding(final Gift_LuckySpin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_spin_now, "field 'tv_spin_now' and method 'onClick'");
    target.tv_spin_now = Utils.castView(view, R.id.tv_spin_now, "field 'tv_spin_now'", TextView.class);
    spinNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view has no listener, so it is found and cast in one call, no copy is kept here, and
    // unbind only nulls the target field.
    target.iv_lucky_spin = Utils.findRequiredViewAsType(source, R.id.iv_lucky_spin, "field 'iv_lucky_spin'", ImageView.class);
  }

  @Override
  public void unbind() {
    Gift_LuckySpin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_spin_now = null;
    target.iv_lucky_spin = null;

    // spinNowView is used because target.tv_spin_now was already nulled above.
    spinNowView.setOnClickListener(null);
    spinNowView = null;
  }
}
