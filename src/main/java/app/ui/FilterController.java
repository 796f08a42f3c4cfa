/*
 * Drives one filter button. A click opens a single-select, multi-select or plain filter dialog,
 * chosen by caseFilter. For most dialogs it also sends an analytics event, whose label depends on
 * the presenter name and the case. Callers push the filter lists, the selected city and the city
 * index in through setters before the button is clicked. updateFilterLabel later writes either the
 * chosen filter's name or a default string into the text view that matches the anchor view's tag,
 * and records whether a selection is active.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.screens.FilterDialogFragment;
import app.ui.screens.MultiselectionDialogFragment;

import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.FilterData;

import java.util.ArrayList;

public class FilterController {

	private boolean hasSelection;
	private View anchorView;
	/**
	 * Each list stays null until its setter runs. primaryFilters feeds clearSelections and every
	 * dialog, while the other four lists only reach the multi-filter dialog.
	 */
	private ArrayList<? extends FilterData> primaryFilters,secondaryFilters, tertiaryFilters, quaternaryFilters, optionFilters;
	private CityFilterData selectedCity;

	/**
	 * Fixed at construction and read at click time to choose the dialog and the analytics label.
	 */
	private int caseFilter;

	private int cityFilterIndex = 0;

	private String presenterName;

	public void clearSelections(){
		// Requires setPrimaryFilters to have been called first.
		for(FilterData d: primaryFilters)
			d.setSelected(false);
	}

	public void setSelectedIndex(int cityFilterIndex) {
		this.cityFilterIndex = cityFilterIndex;
	}

	public void setHasSelection(boolean selected){
		hasSelection = selected;
	}

	public void setSelectedCity(CityFilterData city){
		selectedCity = city;
	}

	public void updateFilterLabel(FilterData filter, int caseFilter, int resIdDefaultLabel) {

		int id;
		// The anchor's tag must be a non-null String. Any tag not listed, including "dates", falls
		// through to the dates label, and "cinemas" and "theater" share one label.
		switch ((String) anchorView.getTag()) {
			case "cities":
				id = R.id.btCitiesText;
				break;
			case "cinemas":
			case "theater":
				id = R.id.btCinemasText;
				break;
			case "genres":
				id = R.id.btgenresText;
				break;
			case "options":
				id = R.id.btMoreFilterText;
				break;
			case "pricesTable":
				id = R.id.tvDaySelector;
				break;
			case "favoriteMovieTheater":
				id = R.id.tv_favourite_cinema;
				break;
			default:
				id = R.id.btDatesText;
				break;
		}

		TextView filterLabel = (TextView) anchorView.findViewById(id);

		// Uses the parameter, not the field. Passing -1 forces the default label and skips
		// filter.isSelected(), so filter may be null in that case.
		if (caseFilter != -1 && filter.isSelected()) {
			this.hasSelection = true;
			filterLabel.setText(filter.getFilterItemName());
		} else {
			filterLabel.setText(anchorView.getContext().getResources().getString(resIdDefaultLabel));
			this.hasSelection = false;
		}

	}

	public void setOptionFilters(ArrayList<? extends FilterData> optionFilters) {
		this.optionFilters = optionFilters;
	}

	public void setPrimaryFilters(ArrayList<? extends FilterData> primaryFilters) {
		this.primaryFilters = primaryFilters;
	}

	public void setTertiaryFilters(ArrayList<? extends FilterData> tertiaryFilters) {
		this.tertiaryFilters = tertiaryFilters;
	}

	public void setSecondaryFilters(ArrayList<? extends FilterData> secondaryFilters) {
		this.secondaryFilters = secondaryFilters;
	}

	public void setQuaternaryFilters(ArrayList<? extends FilterData> quaternaryFilters) {
		this.quaternaryFilters = quaternaryFilters;
	}

	public FilterController(View anchorView, int caseFilter, String presenterName) {

		this.anchorView = anchorView;
		this.caseFilter = caseFilter;
		this.presenterName = presenterName;

	}


	/**
	 * The lists and city are read when the click happens, not when the listener is set, so later
	 * setter calls still take effect.
	 */
	public void setupClickListener(final FragmentManager fragmentManager) {

		anchorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Case 4 opens a single-filter multiselection dialog over primaryFilters and
				// tracks it as a genre filter.
				if (caseFilter == 4) {
					MultiselectionDialogFragment alert = MultiselectionDialogFragment.newSingleFilterInstance(primaryFilters, caseFilter, presenterName);
					alert.show(fragmentManager, "MultiselectionfilterDialog");

					PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_movie", "por-genero", "", "" ,"");

				} else if (caseFilter == 8) {
					MultiselectionDialogFragment alert = MultiselectionDialogFragment.newMultiFilterInstance(primaryFilters, secondaryFilters,tertiaryFilters, quaternaryFilters,
							optionFilters, caseFilter, presenterName);
					alert.show(fragmentManager, "MultiselectionfilterDialog");
				} else {
					// Every other case uses the plain dialog, which also gets selectedCity and
					// cityFilterIndex.
					FilterDialogFragment alert = FilterDialogFragment.newInstance(primaryFilters, selectedCity, caseFilter, cityFilterIndex ,presenterName);
					alert.show(fragmentManager, "FilterDialog");

					// The three presenter checks are independent, so a name matching none sends
					// nothing. An unmatched case still sends an event with an empty label; for
					// example, MoviesListPresenter with case 2 tracks "".
					String filterType = "";
					if (presenterName.contains("MoviesListPresenter")) {

						if (caseFilter == 1) {
							filterType = "por-ciudad";
						} else if (caseFilter == 3) {
							filterType = "dia";
						}
						PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_movie", filterType, "", "", "");
					}

					if (presenterName.contains("MovieTheaterListPresenter")) {

						if (caseFilter == 1) {
							filterType = "por-ciudad";
						} else if (caseFilter == 5) {
							filterType = "por-formato";
						}
						PurchaseAnalytics.MovieDetailTracking.trackCatalog("click_screen_cinema", filterType, "", "", "");
					}

					if (presenterName.contains("SchedulePresenter")) {

						if (caseFilter == 1) {
							filterType = "por-ciudad";
						} else if (caseFilter == 2){
							filterType = "por-cine";
						} else if (caseFilter == 3) {
							filterType = "por-fecha";
						}

						PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_movie", filterType, "", "", "", "", "");
					}
				}
			}
		});

	}
}
