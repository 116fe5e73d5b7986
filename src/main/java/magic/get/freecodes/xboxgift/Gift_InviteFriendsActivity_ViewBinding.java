/*
 * Binds a Gift_InviteFriendsActivity's invite-code text, its five image buttons (copy code,
 * WhatsApp, Facebook, Twitter, more apps), the coin and title texts and the back layout. All six
 * clickable views share one path: a debouncing listener that calls the activity's single onClick
 * with the tapped view. Each clickable view is also kept in a private field here, so unbind can
 * detach its listener after the activity's own field is nulled. The constructor throws on the
 * first missing or mistyped view, and unbind throws if called twice.
 */
package magic.get.freecodes.xboxgift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Gift_InviteFriendsActivity_ViewBinding implements Unbinder {
  private Gift_InviteFriendsActivity target;

  /**
   * Six view references, one per clickable widget, each used only by unbind to remove the listener
   * set in the constructor.
   */
  private View viewCopyInviteCode;

  private View viewWhatsapp;

  private View viewFacebook;

  private View viewTwitter;

  private View viewMoreApps;

  private View viewActivityBack;

  public Gift_InviteFriendsActivity_ViewBinding(final Gift_InviteFriendsActivity target,
      View source) {
    this.target = target;

    View view;
    // The invite-code text is only read or written by the activity, so it is bound without a
    // listener and without a saved view.
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    // The same local view is reused for each clickable widget; it is copied into its own field
    // before being overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.iv_copy_invite_code, "field 'iv_copy_invite_code' and method 'onClick'");
    target.iv_copy_invite_code = Utils.castView(view, R.id.iv_copy_invite_code, "field 'iv_copy_invite_code'", ImageView.class);
    viewCopyInviteCode = view;
    // Six listener objects are created, but all call the same onClick, so onClick must handle any
    // of the six views it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each share button follows the same three steps: required lookup, cast to ImageView, store
    // for unbind, then attach the debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_whatsapp, "field 'iv_whatsapp' and method 'onClick'");
    target.iv_whatsapp = Utils.castView(view, R.id.iv_whatsapp, "field 'iv_whatsapp'", ImageView.class);
    viewWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'iv_facebook' and method 'onClick'");
    target.iv_facebook = Utils.castView(view, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'iv_twitter' and method 'onClick'");
    target.iv_twitter = Utils.castView(view, R.id.iv_twitter, "field 'iv_twitter'", ImageView.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If this lookup throws, the five listeners already attached stay in place, because nothing
    // undoes partial binding.
    view = Utils.findRequiredView(source, R.id.iv_moreapps, "field 'iv_moreapps' and method 'onClick'");
    target.iv_moreapps = Utils.castView(view, R.id.iv_moreapps, "field 'iv_moreapps'", ImageView.class);
    viewMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed lookups for views without click handling; findRequiredViewAsType combines the presence
    // check and the cast.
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
    Gift_InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first ensures a second unbind hits the guard instead of reaching
    // the listener removals.
    this.target = null;

    target.tv_invite_code = null;
    target.iv_copy_invite_code = null;
    target.iv_whatsapp = null;
    target.iv_facebook = null;
    target.iv_twitter = null;
    target.iv_moreapps = null;
    target.tv_coin = null;
    target.tv_activity_title = null;
    target.lv_activity_back = null;

    // Each removal drops a listener that captures the activity, so the views no longer keep the
    // activity alive once unbound.
    viewCopyInviteCode.setOnClickListener(null);
    viewCopyInviteCode = null;
    viewWhatsapp.setOnClickListener(null);
    viewWhatsapp = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewMoreApps.setOnClickListener(null);
    viewMoreApps = null;
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
  }
}
