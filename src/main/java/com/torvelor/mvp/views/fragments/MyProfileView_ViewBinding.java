/*
 * Connects each annotated MyProfileView field to its view in the given source hierarchy and
 * forwards clicks on three views to auxClick. The constructor must run before any MyProfileView
 * method that touches a view. unbind reverses the binding: it nulls every field and detaches the
 * click listeners, and it may be called only once. The three clicked views are kept in fields so
 * unbind can still reach them after the target reference is cleared.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MyProfileView_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and that null marks the bindings as released.
   */
  private MyProfileView target;
  private View view2131297280;
  private View view2131296337;
  private View view2131296929;

  public MyProfileView_ViewBinding(final MyProfileView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtYearCircle = Utils.findRequiredViewAsType(source, R.id.txtYearCircle, "field 'txtYearCircle'", TextView.class);
    target.txtNumberCircle = Utils.findRequiredViewAsType(source, R.id.txtNumberCircle, "field 'txtNumberCircle'", TextView.class);
    target.txtChartNumVisits = Utils.findRequiredViewAsType(source, R.id.txtChartDesc, "field 'txtChartNumVisits'", TextView.class);
    target.txtClientType = Utils.findRequiredViewAsType(source, R.id.txtClientType, "field 'txtClientType'", TextView.class);
    target.txtClientBlack = Utils.findRequiredViewAsType(source, R.id.txtClientBlack, "field 'txtClientBlack'", TextView.class);
    target.txtCongratsBlack = Utils.findRequiredViewAsType(source, R.id.txtCongratsBlack, "field 'txtCongratsBlack'", TextView.class);
    target.txtClientYear = Utils.findRequiredViewAsType(source, R.id.txtClientYear, "field 'txtClientYear'", TextView.class);
    target.txtCardTypeName = Utils.findRequiredViewAsType(source, R.id.txtCardTypeName, "field 'txtCardTypeName'", TextView.class);
    target.txtProfileName = Utils.findRequiredViewAsType(source, R.id.txtProfileName, "field 'txtProfileName'", TextView.class);
    target.txtDNI = Utils.findRequiredViewAsType(source, R.id.txtDNI, "field 'txtDNI'", TextView.class);
    target.txtPointsAbeNum = Utils.findRequiredViewAsType(source, R.id.txtPointsAbeNum, "field 'txtPointsAbeNum'", TextView.class);
    target.txtbenefNum = Utils.findRequiredViewAsType(source, R.id.txtbenefNum, "field 'txtbenefNum'", TextView.class);
    target.txtFooterMP = Utils.findRequiredViewAsType(source, R.id.txtFooterMP, "field 'txtFooterMP'", TextView.class);
    target.txtFooterMP2 = Utils.findRequiredViewAsType(source, R.id.txtFooterMP2, "field 'txtFooterMP2'", TextView.class);
    // txtBenefits is both a bound field and a click source, so it is looked up once, then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.txtBenefits, "field 'txtBenefits' and method 'auxClick'");
    target.txtBenefits = Utils.castView(view, R.id.txtBenefits, "field 'txtBenefits'", TextView.class);
    view2131297280 = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread
    // re-enables it after this click, so a rapid double tap reaches auxClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so it would
        // keep calling auxClick after unbind unless it is detached there.
        target.auxClick(p0);
      }
    });
    target.txtMessageNoShoppings = Utils.findRequiredViewAsType(source, R.id.txtMessageNoShoppings, "field 'txtMessageNoShoppings'", TextView.class);
    // Bound as a plain View because MyProfileView only changes its visibility.
    target.pp_step1_btn_join_content = Utils.findRequiredView(source, R.id.pp_step1_btn_join_content, "field 'pp_step1_btn_join_content'");
    target.rvMyShoppings = Utils.findRequiredViewAsType(source, R.id.rvMyShoppings, "field 'rvMyShoppings'", RecyclerView.class);
    target.imageTypeCard = Utils.findRequiredViewAsType(source, R.id.imageTypeCard, "field 'imageTypeCard'", ImageView.class);
    // This view has no field in MyProfileView; it is looked up only to attach the auxClick
    // listener.
    view = Utils.findRequiredView(source, R.id.backActionCardMP, "method 'auxClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pp_step1_btn_join, "method 'auxClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileView target = this.target;
    // A second unbind throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txtYearCircle = null;
    target.txtNumberCircle = null;
    target.txtChartNumVisits = null;
    target.txtClientType = null;
    target.txtClientBlack = null;
    target.txtCongratsBlack = null;
    target.txtClientYear = null;
    target.txtCardTypeName = null;
    target.txtProfileName = null;
    target.txtDNI = null;
    target.txtPointsAbeNum = null;
    target.txtbenefNum = null;
    target.txtFooterMP = null;
    target.txtFooterMP2 = null;
    target.txtBenefits = null;
    target.txtMessageNoShoppings = null;
    target.pp_step1_btn_join_content = null;
    target.rvMyShoppings = null;
    target.imageTypeCard = null;

    // Listeners are detached through the stored views, because the click-only views have no field
    // on the target.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
