/*
 * Backs a screen that opens documents in the in-app reader, maps the action-bar home item to back
 * navigation, and styles and shows a partner advertisement label. Taps on six bound views are
 * forwarded to the event bus as AuxClickEvent codes. The shown code does not act on those codes
 * itself.
 */
package com.torvelor.mvp.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.activities.PDFReaderActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.base.mvp.BaseActivityView;
import com.torvelor.chile.R;

import app.ui.base.BaseActivity;

import app.events.AuxClickEvent;

public class PlanetPremiumView extends BaseActivityView {

    @BindView(R.id.pp_step5_txt_my_profile)
    TextView txtMyProfile;

    @BindView(R.id.partner_ads_label)
    TextView txtPartnerAds;

    public PlanetPremiumView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Does nothing when the view has no activity. Otherwise it starts PDFReaderActivity with the
     * URL under the "PDF_READER_URL" extra, so whatever reads the extra must use that exact key.
     */
    public void openPdf(String url){
        if(getActivity() != null) {
            Intent intent = new Intent(getActivity(), PDFReaderActivity.class);
            intent.putExtra("PDF_READER_URL", url);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Returns true only for android.R.id.home, after triggering the activity's back handling. Any
     * other item, or a missing activity, returns false so the caller can carry on with its own
     * menu handling.
     */
    public boolean handleHomeItem(MenuItem item) {
        final ComponentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Takes a string resource ID, not text; setText(int) resolves it against the view's resources.
     */
    public void setProfileLabel(@StringRes int resourceString) {
        txtMyProfile.setText(resourceString);
    }

    /**
     * Reads the detail, background colour and alignment from the application-wide advertisements
     * config. A null colour or alignment leaves the label's layout value in place, while the text
     * is set and the label made visible in every case.
     */
    public void showPartnerAds() {
        String adsDetail = BaseApplication.getInstance().getAdvertisements().getPartnerAds().getDetail();
        String adsBackgroundColor = BaseApplication.getInstance().getAdvertisements().getPartnerAds().getBackgroundColor();
        String adsTextAlign = BaseApplication.getInstance().getAdvertisements().getPartnerAds().getTextAlign();
        if(adsBackgroundColor != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
            // anything else. The catch only prints the stack trace, so an invalid colour keeps the
            // existing background.
            try {
                int color = Color.parseColor(adsBackgroundColor);
                txtPartnerAds.setBackgroundColor(color);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        if(adsTextAlign != null){
            // Center is the fallback. "right" is tested before "left", so a value containing both
            // gives TEXT_END, and a value with neither, such as "center", stays centered.
            int align = View.TEXT_ALIGNMENT_CENTER;
            if(adsTextAlign.contains("right")){
                align = View.TEXT_ALIGNMENT_TEXT_END;
            }else if(adsTextAlign.contains("left")){
                align = View.TEXT_ALIGNMENT_TEXT_START;
            }
            txtPartnerAds.setTextAlignment(align);
        }
        txtPartnerAds.setVisibility(View.VISIBLE);
        txtPartnerAds.setText(adsDetail);
    }

    /**
     * One handler serves six views. Each posts an AuxClickEvent whose integer code tells
     * subscribers which view was tapped: join 1, how-it-works 2, remain-as-guest 3, my-profile 4,
     * more-info 5, data-program 6.
     */
    @OnClick({R.id.pp_step5_txt_my_profile, R.id.pp_step1_btn_join, R.id.pp_step2_btn_how_work, R.id.bt_remain_as_guest, R.id.pp_step6_btn_more_info, R.id.pp_step6_btn_data_program})
    protected void auxOnClick(View v) {
        switch (v.getId()) {
            case R.id.pp_step5_txt_my_profile:
                getEventBus().post(new AuxClickEvent(4));
                break;
            case R.id.pp_step1_btn_join:
                getEventBus().post(new AuxClickEvent(1));
                break;
            case R.id.pp_step2_btn_how_work:
                getEventBus().post(new AuxClickEvent(2));
                break;
            case R.id.bt_remain_as_guest:
                getEventBus().post(new AuxClickEvent(3));
                break;
            case R.id.pp_step6_btn_more_info:
                getEventBus().post(new AuxClickEvent(5));
                break;
            case R.id.pp_step6_btn_data_program:
                getEventBus().post(new AuxClickEvent(6));
                break;
            // Any other view ID posts nothing.
            default:
                break;
        }
    }
}
