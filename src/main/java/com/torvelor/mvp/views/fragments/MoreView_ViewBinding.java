/*
 * Attaches a MoreView to its layout. The constructor finds thirteen required views by id and sets
 * a debouncing click listener on each one that calls the matching handler on the target. Twelve of
 * those handlers post menu events, and one starts the corporate sales screen. Only the first view
 * is also stored on the target; the others are bound for their listeners alone and kept in private
 * fields so unbind can detach them. unbind clears the target, its one view field and every
 * listener, and may run only once.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MoreView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it and sets it to null so that a repeat
   * call can be detected.
   */
  private MoreView target;

  /**
   * Each private View field here is held only so that unbind can remove its listener and release
   * it.
   */
  private View aloPhoneView;

  private View invitedView;

  private View invitedBookingView;

  private View promoView;

  private View torveLorView;

  private View contactView;

  private View facebookView;

  private View twitterView;

  private View instagramView;

  private View configPlanetView;

  private View ventasView;

  private View reclamacionesView;

  private View youtubeView;

  public MoreView_ViewBinding(final MoreView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the layout has no view with this
    // id, so every id used below must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.vAloPhone, "field 'tvAloPhone' and method 'onAloPhoneClick'");
    // The only view also assigned to the target, matching the single @BindView field in MoreView.
    target.tvAloPhone = view;
    aloPhoneView = view;
    // The listener holds the final target, so the target stays reachable from this view until
    // unbind detaches it; repeat taps that arrive before clicks are re-enabled on the main thread
    // are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAloPhoneClick();
      }
    });
    // Described as a method binding only: the view is found and given a listener but is not stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.tvInvitedPurchases, "method 'onInvitedClick'");
    invitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvitedBookingPurchases, "method 'onInvitedBookingClick'");
    invitedBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitedBookingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromo, "method 'onPromoClick'");
    promoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTorveLor, "method 'onSocioCPClick'");
    torveLorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocioCPClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'onContactClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFacebook, "method 'onFacebookClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwitter, "method 'onTwitterClick'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInstagram, "method 'onInstagramClick'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfigPlanet, "method 'onConfiguracionClick'");
    configPlanetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfiguracionClick();
      }
    });
    // Calls openCorporateSales, which launches the PDF reader directly instead of posting to the
    // event bus as the other handlers do.
    view = Utils.findRequiredView(source, R.id.tvVentas, "method 'openCorporateSales'");
    ventasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCorporateSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReclamaciones, "method 'onReclamacionesClick'");
    reclamacionesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReclamacionesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYoutube, "method 'onYoutubeClick'");
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoreView target = this.target;
    // Thrown on a second call, since the next line sets to null the field this check reads.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The only target field this binding sets; the other views were never assigned to the target.
    target.tvAloPhone = null;

    // Clearing each listener breaks the link from the view to the target that the anonymous
    // listener created.
    aloPhoneView.setOnClickListener(null);
    aloPhoneView = null;
    invitedView.setOnClickListener(null);
    invitedView = null;
    invitedBookingView.setOnClickListener(null);
    invitedBookingView = null;
    promoView.setOnClickListener(null);
    promoView = null;
    torveLorView.setOnClickListener(null);
    torveLorView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    configPlanetView.setOnClickListener(null);
    configPlanetView = null;
    ventasView.setOnClickListener(null);
    ventasView = null;
    reclamacionesView.setOnClickListener(null);
    reclamacionesView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
  }
}
