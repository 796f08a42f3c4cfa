/*
 * Binds the eleven views that MovieTheaterDetailFragmentView declares with @BindView into its
 * fields, and clears them on unbind(). Those fields must stay non-private so that these direct
 * assignments still compile.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

import org.osmdroid.views.MapView;

public class MovieTheaterDetailFragmentView_ViewBinding implements Unbinder {

  private MovieTheaterDetailFragmentView target;

  public MovieTheaterDetailFragmentView_ViewBinding(MovieTheaterDetailFragmentView target,
                                                    View source) {
    this.target = target;

    target.mTvCinemasTitle =
        Utils.findRequiredViewAsType(source, R.id.tvCinemasTitle, "field 'mTvCinemasTitle'",
            MontserratTextView.class);
    target.llFormats = Utils.findRequiredViewAsType(source, R.id.llFormats, "field 'llFormats'",
        LinearLayout.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.vMap, "field 'mMap'", MapView.class);
    target.mLlFacilities =
        Utils.findRequiredViewAsType(source, R.id.llFacilities, "field 'mLlFacilities'",
            LinearLayout.class);
    // This field is declared as a plain View, so the untyped lookup is enough and no class check
    // is made.
    target.mPricesTableTitleContainer = Utils.findRequiredView(source, R.id.pricesTableTitleContainer, "field 'mPricesTableTitleContainer'");
    target.mTvTicketsLabel =
        Utils.findRequiredViewAsType(source, R.id.tvTicketsLabel, "field 'mTvTicketsLabel'",
            MontserratTextView.class);
    target.mBtDates =
        Utils.findRequiredViewAsType(source, R.id.btDates, "field 'mBtDates'", RoundLayout.class);
    target.mLlPrices =
        Utils.findRequiredViewAsType(source, R.id.llPrices, "field 'mLlPrices'", LinearLayout.class);
    target.mTvInfoTitle =
        Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'mTvInfoTitle'",
            MontserratTextView.class);
    target.mTvInfo =
        Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", LatoTextView.class);
    target.mTvAddress =
        Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'",
            LatoTextView.class);
  }

  @Override
  public void unbind() {
    MovieTheaterDetailFragmentView target = this.target;
    // Guards against a double unbind, since the first call nulls this.target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCinemasTitle = null;
    target.llFormats = null;
    target.mMap = null;
    target.mLlFacilities = null;
    target.mPricesTableTitleContainer = null;
    target.mTvTicketsLabel = null;
    target.mBtDates = null;
    target.mLlPrices = null;
    target.mTvInfoTitle = null;
    target.mTvInfo = null;
    target.mTvAddress = null;
  }
}
