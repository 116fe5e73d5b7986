/*
 * Fills and clears the three text fields of one gift card row holder. The constructor looks up
 * each view id in the row view, casts it to TextView and fails if any is missing. unbind nulls
 * those fields again and forgets the holder.
 */
package magic.get.freecodes.xboxgift.App_AdapterClass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.get.freecodes.xboxgift.R;

/**
 * Binds the three texts of one gift card row. ButterKnife looks it up by the holder's binary name,
 * Gift_SelectGiftCardAdapter$viewHolder, followed by _ViewBinding.
 */
public final class Gift_SelectGiftCardAdapter$viewHolder_ViewBinding implements Unbinder {
  private Gift_SelectGiftCardAdapter.viewHolder target;

  public Gift_SelectGiftCardAdapter$viewHolder_ViewBinding(Gift_SelectGiftCardAdapter.viewHolder target, View source) {
    this.target = target;

    target.tv_dollors = Utils.findRequiredViewAsType(source, R.id.tv_dollors, "field 'tv_dollors'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
  }

  @Override
  public void unbind() {
    Gift_SelectGiftCardAdapter.viewHolder target = this.target;
    // The holder is forgotten on the first unbind, so a second call throws instead of clearing it
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dollors = null;
    target.tv_name = null;
    target.tv_coins = null;
  }
}
