/*
 * Fills four view fields of a Gift_BonusTaskActivity from the inflated layout under source, and
 * sends clicks on the daily-bonus text and the back layout to the activity's onClick. Every lookup
 * is required, so the constructor throws as soon as one id is missing or has the wrong widget
 * type, and fields assigned before that point stay set. unbind reverses the work once: it nulls
 * the fields and detaches both listeners.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_BonusTaskActivity_ViewBinding implements Unbinder {
  private Gift_BonusTaskActivity target;

  /**
   * Held here as well as in the activity's field so unbind can still reach the view to remove its
   * listener after it has nulled that field.
   */
  private View viewDailyBonusTask;

  private View viewActivityBack;

  public Gift_BonusTaskActivity_ViewBinding(final Gift_BonusTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_daily_bonus_task, "field 'tv_daily_bonus_task' and method 'onClick'");
    target.tv_daily_bonus_task = Utils.castView(view, R.id.tv_daily_bonus_task, "field 'tv_daily_bonus_task'", TextView.class);
    viewDailyBonusTask = view;
    // The debouncing listener ignores a click that arrives before the main thread runs its next
    // posted task, so a quick double tap reaches onClick only once.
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
    Gift_BonusTaskActivity target = this.target;
    // Clearing this.target before anything else turns a second unbind into this exception instead
    // of a repeat of the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_daily_bonus_task = null;
    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    viewDailyBonusTask.setOnClickListener(null);
    viewDailyBonusTask = null;
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
