/*
 * Handles taps on a menu screen and opens the screens or external apps tied to them. Almost every
 * click handler only posts a MenuHolder with its MenuAction on the event bus and leaves the
 * response to whoever receives it. The public open and dial methods start activities from the
 * hosting activity. The one exception is the corporate sales row, whose click handler starts its
 * activity itself. Each method that launches something returns without doing anything when the
 * fragment has no activity.
 */
package com.torvelor.mvp.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.activities.ContactUsActivity;
import com.torvelor.activities.MyShoppingsActivity;
import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.activities.PlanetPremiumActivity;
import com.torvelor.activities.PromotionsActivity;
import com.torvelor.chile.R;

import app.events.MenuHolder;

import app.base.FragmentViewHolder;

import app.ui.base.BaseFragment;

public class MoreView extends FragmentViewHolder {

  @BindView(R.id.vAloPhone) public View tvAloPhone;

  public MoreView(BaseFragment fragment, View view) {
    super(fragment, view);
  }

  @OnClick(R.id.vAloPhone) public void onAloPhoneClick() {
    // The handler takes no action itself; the MenuAction alone tells the receiver which menu entry
    // was tapped.
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.ALO_PHONE));
  }

  @OnClick(R.id.tvConfigPlanet) public void onConfiguracionClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.CONFIGURATION_PLANET));
  }

  @OnClick(R.id.tvContact) public void onContactClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.CONTACT));
  }

  @OnClick(R.id.tvFacebook) public void onFacebookClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.FACEBOOK));
  }

  @OnClick(R.id.tvInstagram) public void onInstagramClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.INSTAGRAM));
  }

  @OnClick(R.id.tvInvitedBookingPurchases) public void onInvitedBookingClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.PLANET_GUEST_BOOKING_PURCHASES));
  }

  @OnClick(R.id.tvInvitedPurchases) public void onInvitedClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.PLANET_GUEST_PURCHASES));
  }

  @OnClick(R.id.tvPromo) public void onPromoClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.PROMOTIONS));
  }

  @OnClick(R.id.tvReclamaciones) public void onReclamacionesClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.RECLAMACIONES));
  }

  @OnClick(R.id.tvTorveLor) public void onSocioCPClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.PLANET_PREMIUM));
  }

  @OnClick(R.id.tvTwitter) public void onTwitterClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.TWITTER));
  }

  @OnClick(R.id.tvYoutube) public void onYoutubeClick() {
    getEventBus().post(new MenuHolder(MenuHolder.MenuAction.YOUTUBE));
  }

  /**
   * When getActivity() returns null, nothing is started and no error is reported.
   */
  private void launchIntent(final String action, Uri uri) {
    Activity activity = getActivity();

    if (activity == null) return;

    // The intent carries only an action and a data URI and names no component, so the system
    // chooses the app that handles it.
    Intent intent = new Intent(action);
    intent.setData(uri);
    activity.startActivity(intent);
  }

  public void dialPhone(String phone) {
    // ACTION_DIAL opens the dialer with the number already filled in and leaves placing the call
    // to the user; for example, a phone of "555" becomes the URI "tel:555".
    launchIntent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
  }

  public void openContactUs() {
    Activity activity = getActivity();

    if (activity == null) return;

    // An explicit intent that names the activity class, unlike the implicit intents built by
    // launchIntent.
    Intent intent = new Intent(activity, ContactUsActivity.class);
    activity.startActivity(intent);
  }

  public void openUrl(String url) {
    // Builds the same ACTION_VIEW intent as openLink, so whichever app handles the URI's scheme
    // shows it.
    launchIntent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  public void openLink(String url) {
    launchIntent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  public void openPlanetPremium() {
    Activity activity = getActivity();

    if (activity == null) return;

    Intent intent = new Intent(activity, PlanetPremiumActivity.class);
    activity.startActivity(intent);
  }

  public void openPromotions() {
    Activity activity = getActivity();

    if (activity == null) return;

    Intent intent = new Intent(activity, PromotionsActivity.class);
    activity.startActivity(intent);
  }

  public void openMyShoppings(int typeList) {
    Activity activity = getActivity();

    if (activity == null) return;

    Intent intent = new Intent(activity, MyShoppingsActivity.class);
    // The receiving screen must read this int under exactly the key "type_list".
    intent.putExtra("type_list", typeList);
    activity.startActivity(intent);
  }

  /**
   * Bound to a click like the handlers above but, unlike them, starts PDFReaderActivity directly
   * instead of posting an event.
   */
  @OnClick(R.id.tvVentas) public void openCorporateSales() {
    Activity activity = getActivity();

    if (activity == null) return;

    Intent intent = new Intent(activity, PDFReaderActivity.class);
    // The address to load is passed as a string extra under the key "PDF_READER_URL".
    intent.putExtra("PDF_READER_URL",
        "https://www.movies.example/ventas-corporativas");
    activity.startActivity(intent);
  }
}
