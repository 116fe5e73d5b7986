/*
 * Binds the coin and title texts and the back layout of a Gift_SpecialOfferActivity, and routes
 * debounced back-layout clicks to the activity's onClick. unbind may run once; it nulls the three
 * fields and removes the one listener.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_SpecialOfferActivity_ViewBinding implements Unbinder {
  private Gift_SpecialOfferActivity target;

  /**
   * Holds the back layout so unbind can detach its listener after target.lv_activity_back has been
   * nulled.
   */
  private View viewActivityBack;

  public Gift_SpecialOfferActivity_ViewBinding(final Gift_SpecialOfferActivity target,
      View source) {
    this.target = target;

    // The local view is needed only for the back layout, the one view that gets a listener.
    View view;
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_activity_back, "field 'lv_activity_back' and method 'onClick'");
    target.lv_activity_back = Utils.castView(view, R.id.lv_activity_back, "field 'lv_activity_back'", LinearLayout.class);
    viewActivityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Gift_SpecialOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    // The listener holds the constructor's target, so removing it releases the activity.
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
