/*
 * Binds the watch-video text, the coin and title texts and the back layout into a
 * Gift_EpicVideoActivity, and forwards clicks on the watch-video text and the back layout to the
 * activity's onClick. The constructor needs every id present with the expected widget type; a
 * failed lookup throws and leaves the remaining fields unset. unbind works once, nulling the four
 * fields and removing both listeners.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_EpicVideoActivity_ViewBinding implements Unbinder {
  private Gift_EpicVideoActivity target;

  /**
   * Saved so unbind can detach this view's listener; the activity's matching field is already null
   * by then.
   */
  private View viewEpicWatchVideo;

  private View viewActivityBack;

  public Gift_EpicVideoActivity_ViewBinding(final Gift_EpicVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_epic_watch_video, "field 'tv_epic_watch_video' and method 'onClick'");
    target.tv_epic_watch_video = Utils.castView(view, R.id.tv_epic_watch_video, "field 'tv_epic_watch_video'", TextView.class);
    viewEpicWatchVideo = view;
    // Debouncing means a burst of taps within one main-thread frame produces a single onClick call
    // on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The coin and title texts have no click handler, so one typed lookup with no saved view
    // reference is enough.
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
    Gift_EpicVideoActivity target = this.target;
    // A second unbind ends here with an exception, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_epic_watch_video = null;
    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    // Each listener captures the activity, so it must be removed or the view would keep the
    // activity reachable.
    viewEpicWatchVideo.setOnClickListener(null);
    viewEpicWatchVideo = null;
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
