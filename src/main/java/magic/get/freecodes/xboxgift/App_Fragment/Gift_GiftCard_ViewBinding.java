/*
 * Binds the grid view of a Gift_GiftCard layout to the target's field and forwards item taps to
 * onItemClick$app_release, passing only the tapped position. unbind clears both and throws if it
 * is called a second time.
 */
package magic.get.freecodes.xboxgift.App_Fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.get.freecodes.xboxgift.R;

public final class Gift_GiftCard_ViewBinding implements Unbinder {
  private Gift_GiftCard target;

  private View gridViewSelectGiftCardView;

  public Gift_GiftCard_ViewBinding(final Gift_GiftCard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.grid_view_select_gift_card, "field 'grid_view_select_gift_card' and method 'onItemClick$app_release'");
    target.grid_view_select_gift_card = Utils.castView(view, R.id.grid_view_select_gift_card, "field 'grid_view_select_gift_card'", GridView.class);
    gridViewSelectGiftCardView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick$app_release(position);
      }
    });
  }

  @Override
  public void unbind() {
    Gift_GiftCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view_select_gift_card = null;

    ((AdapterView<?>) gridViewSelectGiftCardView).setOnItemClickListener(null);
    gridViewSelectGiftCardView = null;
  }
}
