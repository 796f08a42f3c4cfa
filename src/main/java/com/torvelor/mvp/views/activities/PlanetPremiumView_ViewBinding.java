/*
 * Binds the two TextViews of PlanetPremiumView and wires six views to its auxOnClick handler
 * through ButterKnife's debouncing click listener. The constructor stores each click-bound view in
 * its own field of this binding, not of the target, so unbind can later detach each listener.
 * unbind may run once and throws on a repeat call.
 */
package com.torvelor.mvp.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.base.mvp.BaseActivityView_ViewBinding;
import com.torvelor.chile.R;

public class PlanetPremiumView_ViewBinding extends BaseActivityView_ViewBinding {
    private PlanetPremiumView target;
    /**
     * These six fields exist only so unbind can reach the clickable views again; of those views,
     * the target holds only the my-profile one, through txtMyProfile.
     */
    private View view7f0902a1;
    private View view7f0902a6;
    private View view7f0902ba;
    private View view7f0902bc;
    private View view7f0902bd;
    private View view7f09007d;

    public PlanetPremiumView_ViewBinding(final PlanetPremiumView planetPremiumView, View view) {
        super(planetPremiumView, view);
        this.target = planetPremiumView;
        // The my-profile view is both a field and a click source. It is found once untyped and
        // then cast with castView, which throws IllegalStateException if it is not a TextView.
        View myProfileView = Utils.findRequiredView(view, R.id.pp_step5_txt_my_profile, "field 'txtMyProfile' and method 'auxOnClick'");
        planetPremiumView.txtMyProfile = Utils.castView(myProfileView, R.id.pp_step5_txt_my_profile, "field 'txtMyProfile'", TextView.class);
        this.view7f0902ba = myProfileView;
        // ButterKnife's debouncing listener collapses clicks that land in the same frame across
        // all of its listeners, so a rapid double tap reaches auxOnClick once.
        myProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each listener passes on the tapped view, and auxOnClick tells the six apart by
                // view ID, which is why every listener body is identical.
                planetPremiumView.auxOnClick(view);
            }
        });
        // Bound only as a field; this view gets no listener.
        planetPremiumView.txtPartnerAds = Utils.findRequiredViewAsType(view, R.id.partner_ads_label, "field 'txtPartnerAds'", TextView.class);
        // Views bound only for clicks are not stored in the target. The "method 'auxOnClick'" text
        // is what a missing-view exception reports.
        View joinView = Utils.findRequiredView(view, R.id.pp_step1_btn_join, "method 'auxOnClick'");
        this.view7f0902a1 = joinView;
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planetPremiumView.auxOnClick(view);
            }
        });
        View howWorkView = Utils.findRequiredView(view, R.id.pp_step2_btn_how_work, "method 'auxOnClick'");
        this.view7f0902a6 = howWorkView;
        howWorkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planetPremiumView.auxOnClick(view);
            }
        });
        View remainAsGuestView = Utils.findRequiredView(view, R.id.bt_remain_as_guest, "method 'auxOnClick'");
        this.view7f09007d = remainAsGuestView;
        remainAsGuestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planetPremiumView.auxOnClick(view);
            }
        });
        View moreInfoView = Utils.findRequiredView(view, R.id.pp_step6_btn_more_info, "method 'auxOnClick'");
        this.view7f0902bd = moreInfoView;
        moreInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planetPremiumView.auxOnClick(view);
            }
        });
        View dataProgramView = Utils.findRequiredView(view, R.id.pp_step6_btn_data_program, "method 'auxOnClick'");
        this.view7f0902bc = dataProgramView;
        dataProgramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                planetPremiumView.auxOnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PlanetPremiumView planetPremiumView = this.target;
        if (planetPremiumView != null) {
            // Cleared first, so a second unbind throws below instead of calling setOnClickListener
            // on fields that are already null.
            this.target = null;
            planetPremiumView.txtMyProfile = null;
            planetPremiumView.txtPartnerAds = null;
            // Removing each listener drops the anonymous class that captures planetPremiumView, so
            // the views no longer keep the target reachable after unbinding.
            this.view7f0902ba.setOnClickListener(null);
            this.view7f0902ba = null;
            this.view7f0902a1.setOnClickListener(null);
            this.view7f0902a1 = null;
            this.view7f0902a6.setOnClickListener(null);
            this.view7f0902a6 = null;
            this.view7f09007d.setOnClickListener(null);
            this.view7f09007d = null;
            this.view7f0902bd.setOnClickListener(null);
            this.view7f0902bd = null;
            this.view7f0902bc.setOnClickListener(null);
            this.view7f0902bc = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
