/*
 * Wires eight views of a Gift_EarnCoin layout into the target's fields and sends clicks on each of
 * them to the target's single onClick method. The constructor looks up each view by id in source,
 * casts it to TextView or ImageView, stores it on the target and in a private field here, and
 * attaches a debouncing listener. unbind reverses all of this and may be called only once, after
 * the constructor.
 */
package magic.get.freecodes.xboxgift.App_Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import magic.get.freecodes.xboxgift.R;

public final class Gift_EarnCoin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared.
   */
  private Gift_EarnCoin target;

  /**
   * Each of these fields holds the same object that is assigned to the matching target field.
   * unbind still needs these copies to detach listeners, because it nulls the target's fields
   * first.
   */
  private View bonusTaskView;

  private View appOfTheDayView;

  private View specialOfferView;

  private View greatVideoView;

  private View rateUsView;

  private View profileTaskView;

  private View epicVideoView;

  private View inviteFriendsView;

  /**
   * target is final because every anonymous listener below captures it. Each view is required: a
   * missing id in source, or a widget of the wrong type, stops construction with an exception
   * whose message contains the quoted description string.
   */
  public Gift_EarnCoin_ViewBinding(final Gift_EarnCoin target, View source) {
    this.target = target;

    View view;
    // The same four steps repeat for all eight views: find the view, cast it, keep a copy, and
    // attach a listener. findRequiredView fails if the id is absent from source, and castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bonus_task, "field 'tv_bonus_task' and method 'onClick'");
    target.tv_bonus_task = Utils.castView(view, R.id.tv_bonus_task, "field 'tv_bonus_task'", TextView.class);
    bonusTaskView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // re-enables it, so a rapid double tap reaches onClick once. All eight views share one
    // handler, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_of_the_day, "field 'tv_app_of_the_day' and method 'onClick'");
    target.tv_app_of_the_day = Utils.castView(view, R.id.tv_app_of_the_day, "field 'tv_app_of_the_day'", TextView.class);
    appOfTheDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on, the bound views are ImageViews, and castView throws if the layout uses another
    // widget type for these ids.
    view = Utils.findRequiredView(source, R.id.iv_special_offer, "field 'iv_special_offer' and method 'onClick'");
    target.iv_special_offer = Utils.castView(view, R.id.iv_special_offer, "field 'iv_special_offer'", ImageView.class);
    specialOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_great_video, "field 'iv_great_video' and method 'onClick'");
    target.iv_great_video = Utils.castView(view, R.id.iv_great_video, "field 'iv_great_video'", ImageView.class);
    greatVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rate_us, "field 'iv_rate_us' and method 'onClick'");
    target.iv_rate_us = Utils.castView(view, R.id.iv_rate_us, "field 'iv_rate_us'", ImageView.class);
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_task, "field 'iv_profile_task' and method 'onClick'");
    target.iv_profile_task = Utils.castView(view, R.id.iv_profile_task, "field 'iv_profile_task'", ImageView.class);
    profileTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_epic_video, "field 'iv_epic_video' and method 'onClick'");
    target.iv_epic_video = Utils.castView(view, R.id.iv_epic_video, "field 'iv_epic_video'", ImageView.class);
    epicVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_friends, "field 'iv_invite_friends' and method 'onClick'");
    target.iv_invite_friends = Utils.castView(view, R.id.iv_invite_friends, "field 'iv_invite_friends'", ImageView.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing the fields twice.
    Gift_EarnCoin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the target from holding views of a layout it no longer shows.
    target.tv_bonus_task = null;
    target.tv_app_of_the_day = null;
    target.iv_special_offer = null;
    target.iv_great_video = null;
    target.iv_rate_us = null;
    target.iv_profile_task = null;
    target.iv_epic_video = null;
    target.iv_invite_friends = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds target.
    bonusTaskView.setOnClickListener(null);
    bonusTaskView = null;
    appOfTheDayView.setOnClickListener(null);
    appOfTheDayView = null;
    specialOfferView.setOnClickListener(null);
    specialOfferView = null;
    greatVideoView.setOnClickListener(null);
    greatVideoView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    profileTaskView.setOnClickListener(null);
    profileTaskView = null;
    epicVideoView.setOnClickListener(null);
    epicVideoView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
