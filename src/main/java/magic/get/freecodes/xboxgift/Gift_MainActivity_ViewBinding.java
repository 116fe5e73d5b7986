/*
 * Binds the tab layout, the view pager and the coin text of a Gift_MainActivity, with no click
 * handlers. No listeners are set here, so no view references are kept, and unbind only nulls the
 * three fields.
 */
package magic.get.freecodes.xboxgift;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class Gift_MainActivity_ViewBinding implements Unbinder {
  private Gift_MainActivity target;

  public Gift_MainActivity_ViewBinding(Gift_MainActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not the requested class, throws here, before the remaining
    // fields are bound.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
  }

  @Override
  public void unbind() {
    Gift_MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.tv_coin = null;
  }
}
