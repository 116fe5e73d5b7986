/*
 * Binds a Gift_GreatVideoActivity's watch-video text, coin text, title text and back layout, and
 * routes taps on the watch-video text and the back layout to the activity's onClick. Each lookup
 * is required and typed, so a missing id or a different widget class makes the constructor throw.
 * unbind, allowed once, clears the activity's four fields and strips both click listeners.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_GreatVideoActivity_ViewBinding implements Unbinder {
  private Gift_GreatVideoActivity target;

  /**
   * Kept for unbind, which removes the listener through this reference after
   * target.tv_great_watch_video has been nulled.
   */
  private View viewGreatWatchVideo;

  private View viewActivityBack;

  public Gift_GreatVideoActivity_ViewBinding(final Gift_GreatVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks presence; the castView call after it checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_great_watch_video, "field 'tv_great_watch_video' and method 'onClick'");
    target.tv_great_watch_video = Utils.castView(view, R.id.tv_great_watch_video, "field 'tv_great_watch_video'", TextView.class);
    viewGreatWatchVideo = view;
    // The listener calls onClick on the final constructor argument, not on this.target, so it
    // still works after this.target is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    Gift_GreatVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws at the guard above rather than running the
    // resets twice.
    this.target = null;

    target.tv_great_watch_video = null;
    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    // Detaching the listener drops its captured reference to the activity.
    viewGreatWatchVideo.setOnClickListener(null);
    viewGreatWatchVideo = null;
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
