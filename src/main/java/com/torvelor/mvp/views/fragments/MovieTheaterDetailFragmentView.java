/*
 * Fills the detail screen for one movie theater: a room-count title with format views, a
 * facilities list, a price table, a date selector, and an osmdroid map with a pin. The views
 * arrive through the @BindView fields, and the four helper objects are kept in fields. The formats
 * and facilities helpers are built on the first call, and later calls are ignored, so that content
 * is rendered once per instance. showDates creates dateSelector, which selectDate later relies on;
 * when dates are missing, showDates hides the price section through showPrices(null).
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import app.base.FragmentViewHolder;
import app.events.DateSelectedEvent;
import app.ui.FilterController;
import app.ui.FormatItemsAdapter;
import app.ui.base.BaseFragment;
import app.util.DrawableBuilder;
import app.util.FacilityViewBuilder;
import app.util.FormatRatesTable;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.chile.R;
import com.torvelor.network.models.FilterData;
import com.torvelor.network.models.movieinfo.FormatsRateInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.ServiceCinemaInfo;
import com.torvelor.views.LatoTextView;
import com.torvelor.views.MontserratTextView;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class MovieTheaterDetailFragmentView extends FragmentViewHolder {

  @BindView(R.id.llFormats) LinearLayout llFormats;

  @BindView(R.id.vMap) MapView mMap;

  @BindView(R.id.tvCinemasTitle) MontserratTextView mTvCinemasTitle;
  @BindView(R.id.llFacilities) LinearLayout mLlFacilities;
  @BindView(R.id.pricesTableTitleContainer) View mPricesTableTitleContainer;
  @BindView(R.id.llPrices) LinearLayout mLlPrices;
  @BindView(R.id.btDates) RoundLayout mBtDates;
  @BindView(R.id.tvTicketsLabel) MontserratTextView mTvTicketsLabel;
  @BindView(R.id.tvInfoTitle) MontserratTextView mTvInfoTitle;
  @BindView(R.id.tvInfo) LatoTextView mTvInfo;
  @BindView(R.id.tvAddress) LatoTextView mTvAddress;
  private FilterController dateSelector;
  private FormatItemsAdapter formatsRenderer;
  private FacilityViewBuilder facilitiesRenderer;
  private FormatRatesTable pricesRenderer;

  public MovieTheaterDetailFragmentView(BaseFragment fragment, View view) {
    super(fragment, view);
  }

  /**
   * The table helper is created once and reused for later rates. A null rateInfo only hides
   * mLlPrices and leaves the helper in place for a later call.
   */
  public void showPrices(FormatsRateInfo rateInfo) {
    if (pricesRenderer == null) pricesRenderer = new FormatRatesTable(mLlPrices);
    if (rateInfo != null) {
      pricesRenderer.showRates(getActivity(), rateInfo);
    } else {
      mLlPrices.setVisibility(View.GONE);
    }
  }

  /**
   * Requires showDates to have created dateSelector first. A selected date at position 3 updates
   * the label with (dateFilter, 3, 0). An unselected one resets it with (null, -1, the default day
   * text resource).
   */
  public void selectDate(FilterData dateFilter, int position) {
    boolean isSelected = dateFilter.isSelected();
    dateSelector.updateFilterLabel(
        isSelected ? dateFilter : null, isSelected ? position : -1,
        isSelected ? 0 : R.string.movie_theater_day_selector_default);
  }

  public void setAddress(String address) {
    mTvAddress.setText(address);
  }

  public void showCinemas(MoviesCinemaObject movieTheater) {
    if (formatsRenderer == null) {
      // The label chooses the plural form only for a count above one. A count of 3 gives "3 " plus
      // the plural label, while 1, and also 0, give the singular one.
      mTvCinemasTitle.setText(movieTheater.getShowroomQuantity() + " " + getActivity().getText(
          movieTheater.getShowroomQuantity() > 1 ? R.string.movie_theater_cinemas_label
              : R.string.movie_theater_cinema_label));
      formatsRenderer = new FormatItemsAdapter(movieTheater.getFormats(), llFormats);
      formatsRenderer.addFormatViews(getActivity());
    }
  }

  public void showFacilities(List<ServiceCinemaInfo> serviceCinemaInfos) {
    if (facilitiesRenderer == null) {
      facilitiesRenderer = new FacilityViewBuilder(mLlFacilities, serviceCinemaInfos);
      facilitiesRenderer.renderFacilities(getActivity());
    }
  }

  /**
   * Each call resets zoom and center and adds another marker overlay. A null coordinate falls back
   * to 0.0, while a non-numeric string makes Double.parseDouble throw NumberFormatException.
   */
  public void showMap(String latitude, String longitude) {
    if (getActivity() != null) {
      mMap.setMultiTouchControls(true);
      final Drawable marker = DrawableBuilder.withContext(getActivity())
          .withDrawable(R.drawable.ic_pin)
          .withColor(R.color.colorPrimaryDark)
          .tint()
          .get();

      GeoPoint startPoint = new GeoPoint(latitude != null ? Double.parseDouble(latitude) : 0.0,
          longitude != null ? Double.parseDouble(longitude) : 0.0);
      IMapController mapController = mMap.getController();
      mapController.setZoom(18.5);
      mapController.setCenter(startPoint);
      Marker startMarker = new Marker(mMap);
      startMarker.setPosition(startPoint);
      // Anchoring at horizontal center and bottom puts the tip of the pin image on the point
      // instead of its middle.
      startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
      startMarker.setIcon(marker);
      // Once a listener is set, osmdroid calls it in place of its default marker tap handling.
      // onMarkerTapped always returns false, which reports the tap as not handled.
      startMarker.setOnMarkerClickListener(
          (marker1, mapView) -> MovieTheaterDetailFragmentView.onMarkerTapped(marker1,
              mapView));
      mMap.getOverlays().add(startMarker);
    }
  }

  private static boolean onMarkerTapped(Marker mapMarker,
                                        MapView mapView) {
    return false;
  }

  public void showDates(ArrayList<FormatsRateInfo> dates, FormatsRateInfo selectedFormat,
                        String filtersType) {
    // All three conditions are needed to build the selector. Otherwise both the price title and
    // the table are hidden, and dateSelector keeps its previous value, which is null on a first
    // call.
    if (dates != null && !dates.isEmpty() && selectedFormat != null) {
      dateSelector = new FilterController(mBtDates, 6, filtersType);
      dateSelector.setPrimaryFilters(dates);
      dateSelector.setupClickListener(getActivity().getSupportFragmentManager());
      // The selected index comes from the format's id cast to int. The same value 6 given to the
      // controller is also sent in the DateSelectedEvent, so event bus subscribers learn of the
      // initial date without a user tap.
      dateSelector.setSelectedIndex((int) selectedFormat.getId());
      selectedFormat.setSelected(true);
      getEventBus().post(
          new DateSelectedEvent(selectedFormat, 6, 0, filtersType));
    } else {
      mPricesTableTitleContainer.setVisibility(View.GONE);
      showPrices(null);
    }
  }
}
