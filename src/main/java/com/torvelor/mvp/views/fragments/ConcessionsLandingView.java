/*
 * Drives the concessions landing screen: a cinema spinner, a highlight image with title and
 * description, an optional ads label and a continue button. The constructor hooks the spinner
 * listener, which recolors the continue button and logs an analytics event when a position other
 * than 0 is picked. setCinemas fills the spinner and styles the ads label from the application's
 * candy store advertisement, while setCandyStoreInfo fills the highlight. Pressing continue posts
 * a ContinueClickEvent on the event bus, and the chosen cinema is read back through
 * getSelectedCinemaPosition.
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.PurchaseAnalytics;
import util.ImageLoader;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;

import app.movies.ui.IdTypeAdapter;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.ContinueClickEvent;

import app.ui.screens.ConcessionsLandingScreen;

public class ConcessionsLandingView extends FragmentViewHolder {
    @BindView(R.id.id_spinner_cinemas)
    Spinner spCinemas;
    @BindView(R.id.iv_highlight)
    ImageView ivHighlight;
    @BindView(R.id.tvi_title_candy_store)
    TextView tvi_title_candy_store;
    @BindView(R.id.tvi_descrip_candy_store)
    TextView tvi_descrip_candy_store;

    @BindView(R.id.bt_continue)
    View btContinue;

    @BindView(R.id.concession_landing_ads_label)
    TextView concessionsLandingLabel;

    @BindView(R.id.bt_continue_round)
    RoundLayout mBtContinueRound;

    public ConcessionsLandingView(BaseFragment fragment, View view) {
        super(fragment, view);

        setupCinemaSpinner(spCinemas);
    }

    /**
     * setupCinemaSpinner
     * setea los callbacks del spinner
     */
    private void setupCinemaSpinner(Spinner spCinemas) {
        spCinemas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no cinema chosen: it greys the button with cp_gray_lite,
                // and any other position, for example 3, paints it colorPrimary.
                updateContinueButtonColor(position != 0);
                if (position != 0) {
                    // Only real cinema choices are tracked, so landing on position 0 logs nothing.
                    PurchaseAnalytics.ConcessionTracking.trackConcessionPopup(ConcessionsLandingScreen.NAME, "escoge-un-torvelor-para-comprar-productos", "",null,null );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void updateContinueButtonColor(boolean active) {
        // The color resource is resolved through the activity's resources on each call, so true
        // gives colorPrimary and false gives cp_gray_lite.
        mBtContinueRound.setBgColor(getActivity().getResources().getColor(active ? R.color.colorPrimary : R.color.cp_gray_lite));
    }

    /**
     * getSelectedCinemaPosition
     * retorna la posicion del cine seleccionado por el usuario
     */
    public int getSelectedCinemaPosition() {
        // This is an index into the array last passed to setCinemas, where 0 is the position the
        // listener treats as no choice; with nothing selected, Spinner reports
        // AdapterView.INVALID_POSITION.
        return spCinemas.getSelectedItemPosition();
    }

    public void setCandyStoreInfo(String url, String title, String description) {
        // The image loads by URL, while the title and description are set straight away without
        // waiting for it.
        ImageLoader.loadImageNoReport(ivHighlight,url);
        tvi_title_candy_store.setText(title);
        tvi_descrip_candy_store.setText(description);
    }

    public void setCinemas(String[] cinemas) {
        FragmentActivity activity = getActivity();
        // Without an attached activity, neither the adapter nor the ads label is set up, and the
        // spinner keeps its earlier contents.
        if (activity == null) return;

        // The ads label is styled only when the application holds advertisements with a candy
        // store entry; otherwise it keeps its layout state.
        if (BaseApplication.getInstance().getAdvertisements() != null) {
            final Advertisement candyStoreAds = BaseApplication.getInstance().getAdvertisements().getCandyStoreAds();

            if (candyStoreAds != null) {
                String backgroundColor = candyStoreAds.getBackgroundColor();
                String textAlign = candyStoreAds.getTextAlign();

                if(backgroundColor != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the catch keeps the label's current background so the rest of the
                    // setup still runs.
                    try {
                        concessionsLandingLabel.setBackgroundColor(Color.parseColor(backgroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(textAlign != null) {
                    // Matching is by substring and right wins over left: "right" gives TEXT_END,
                    // "top-left" gives TEXT_START, and anything else, such as "justify", is
                    // centered.
                    int align = textAlign.contains("right") ? View.TEXT_ALIGNMENT_TEXT_END : textAlign.contains("left") ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER;
                    concessionsLandingLabel.setTextAlignment(align);
                }
                // The label is shown whenever the ad exists, even if its color or alignment was
                // missing.
                concessionsLandingLabel.setVisibility(View.VISIBLE);
                concessionsLandingLabel.setText(candyStoreAds.getDetail());
            }
        }

        // Each string in cinemas becomes one spinner row laid out with spinner_item, and index 0
        // is the entry the listener treats as no cinema.
        final IdTypeAdapter adapter = new IdTypeAdapter(activity, R.layout.spinner_item, cinemas);
        spCinemas.setAdapter(adapter);
    }

    @OnClick(R.id.bt_continue)
    public void onContinueClick() {
        getEventBus().post(new ContinueClickEvent());
    }
}
