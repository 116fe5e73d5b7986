/*
 * Binds the profile form of a Gift_CompleteProfileActivity: four EditText inputs, the coin and
 * title texts, and a save text and a back layout. Clicks on the save text and the back layout both
 * go to the activity's single onClick, which receives the clicked view. Lookups run in source
 * order, and any missing id or wrong type throws partway with earlier fields already assigned.
 * unbind may run only once; it clears all eight activity fields and both listeners.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_CompleteProfileActivity_ViewBinding implements Unbinder {
  private Gift_CompleteProfileActivity target;

  /**
   * Keeps the save view so its listener can be removed in unbind, because by then
   * target.tv_profile_save has been set to null.
   */
  private View viewProfileSave;

  private View viewActivityBack;

  public Gift_CompleteProfileActivity_ViewBinding(final Gift_CompleteProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depended on this id.
    view = Utils.findRequiredView(source, R.id.tv_profile_save, "field 'tv_profile_save' and method 'onClick'");
    target.tv_profile_save = Utils.castView(view, R.id.tv_profile_save, "field 'tv_profile_save'", TextView.class);
    viewProfileSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These inputs get no listener, so they are plain typed lookups that store no extra view
    // reference for unbind.
    target.et_profile_first_name = Utils.findRequiredViewAsType(source, R.id.et_profile_first_name, "field 'et_profile_first_name'", EditText.class);
    target.et_profile_last_name = Utils.findRequiredViewAsType(source, R.id.et_profile_last_name, "field 'et_profile_last_name'", EditText.class);
    target.et_profile_emailaddress = Utils.findRequiredViewAsType(source, R.id.et_profile_emailaddress, "field 'et_profile_emailaddress'", EditText.class);
    target.et_profile_country = Utils.findRequiredViewAsType(source, R.id.et_profile_country, "field 'et_profile_country'", EditText.class);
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
    Gift_CompleteProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the resets below means a second call fails at the guard even though
    // the listeners still hold the constructor's target.
    this.target = null;

    target.tv_profile_save = null;
    target.et_profile_first_name = null;
    target.et_profile_last_name = null;
    target.et_profile_emailaddress = null;
    target.et_profile_country = null;
    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable after unbind.
    viewProfileSave.setOnClickListener(null);
    viewProfileSave = null;
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
