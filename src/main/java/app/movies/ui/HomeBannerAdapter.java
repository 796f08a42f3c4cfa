/*
 * Builds the pages of a home banner carousel, either from movies (viewType 1) or from highlights
 * that are passed through the application's filter at construction. Every page inflates the same
 * layout and fills a fresh BannerHolder. Movie pages post a detail event on the shared bus when
 * tapped. Highlight pages show an optional ad strip and up to two action buttons. applyActionRules
 * first decides whether a highlight's actions fit its banner type; if they do, each action is
 * bound to button1 or button2 by its icon prefix, and setActionClick routes a tap by button type
 * and banner type to bus events or activities.
 */
package app.movies.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.util.AnalyticsHelper;
import app.util.DisplayUtils;
import app.util.FormatUtils;
import util.ImageLoader;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;
import app.util.SessionManager;

import com.apg.mobile.roundtextview.RoundLayout;
import com.torvelor.activities.PlanetPremiumActivity;
import com.torvelor.activities.PromotionsActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.Advertisement;
import com.torvelor.network.models.highlights.Highlight;
import com.torvelor.network.models.highlights.HighlightAction;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.List;

import app.base.ActivityPresenter;
import app.calneto.DashboardPresenter;
import app.events.CinemaDetailEvent;
import events.CinemasButtonClickEvent;
import app.events.MovieDetailEvent;
import app.events.NamePair;
import app.events.PremiumEvent;
import app.events.TextFlag;
import app.ui.base.BaseActivity;

public class HomeBannerAdapter extends PagerAdapter {
	
	private ActivityPresenter callback;
	private BaseActivity activity;
	
	/**
	 * Only one of movies or highlights is set, chosen by viewType in the constructor; the other
	 * stays null.
	 */
	private List<MovieObjectInfo> movies;
	private List<Highlight> highlights;
	private LayoutInflater inflater;
	/**
	 * 1 selects movie pages; any other value selects highlight pages.
	 */
	private int viewType;
	/**
	 * The unchecked cast does not verify element types, so a list that does not match viewType
	 * fails with ClassCastException only when a page is instantiated. The highlight list is
	 * replaced at once by the filtered one, so getCount and positions refer to the filtered list.
	 */
	public HomeBannerAdapter(BaseActivity activity, ActivityPresenter callback, List<?> pages, int viewType) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (viewType == 1) {
			movies = (List<MovieObjectInfo>) pages;
		} else {
			highlights = (List<Highlight>) pages;
			loadHighlights();
		}
		this.viewType = viewType;
		this.activity = activity;
		
		this.callback = callback;
	}
	
	@Override
	public int getCount() {
		// Movies are checked first; when both lists are null the pager shows no pages.
		if (movies != null) {
			return movies.size();
		} else if (highlights != null && highlights != null) {
			return highlights.size();
		} else {
			return 0;
		}
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the root view returned by instantiateItem, so an identity comparison
		// is enough to match a view to its page.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	
	/**
	 * Returns true when the highlight's actions may be bound to buttons; otherwise it hides both
	 * buttons and returns false. Single-button banner types 1, 2, 3 and 7 need exactly one action,
	 * with button type 2, 4, 3 and 0 respectively. Banner types missing from the switch always
	 * pass.
	 */
	private boolean applyActionRules(BannerHolder holder, final Highlight highlight, List<HighlightAction> actions) {
		// Hide both buttons when the actions don't fit the banner type
		boolean hide = false;
		try {
			switch (highlight.getTypeBanner()) {
				case 0:
					// Two-button banner types 0, 4, 5 and 6 each have an allowed set: {0,1},
					// {5,6}, {0,6} and {7,6}. One action must be in the set, and of two actions at
					// least one must be. Example with banner type 4: button types 3 and 6 pass,
					// while 3 and 2 hide. More than two actions always hide.
					if (actions.size() == 2
							&& actions.get(0).getTypeButton() != 0
							&& actions.get(0).getTypeButton() != 1
							&& actions.get(1).getTypeButton() != 0
							&& actions.get(1).getTypeButton() != 1) {
						hide = true;
					} else if (actions.size() > 2 || (actions.size() < 2
							&& actions.get(0).getTypeButton() != 0
							&& actions.get(0).getTypeButton() != 1)) {
						hide = true;
					}
					break;
				case 1:
					// An empty list also hides here, because its size is not 1.
					if (actions.size() != 1 || actions.get(0).getTypeButton() != 2) {
						hide = true;
					}
					break;
				case 2:
					if (actions.size() != 1 || actions.get(0).getTypeButton() != 4) {
						hide = true;
					}
					break;
				case 3:
					if (actions.size() != 1 || actions.get(0).getTypeButton() != 3) {
						hide = true;
					}
					break;
				case 4:
					if (actions.size() == 2
							&& actions.get(0).getTypeButton() != 5
							&& actions.get(0).getTypeButton() != 6
							&& actions.get(1).getTypeButton() != 5
							&& actions.get(1).getTypeButton() != 6) {
						hide = true;
					} else if (actions.size() > 2 || (actions.size() < 2
							&& actions.get(0).getTypeButton() != 5
							&& actions.get(0).getTypeButton() != 6)) {
						hide = true;
					}
					break;
				case 5:
					if (actions.size() == 2
							&& actions.get(0).getTypeButton() != 0
							&& actions.get(0).getTypeButton() != 6
							&& actions.get(1).getTypeButton() != 0
							&& actions.get(1).getTypeButton() != 6) {
						hide = true;
					} else if (actions.size() > 2 || (actions.size() < 2
							&& actions.get(0).getTypeButton() != 0
							&& actions.get(0).getTypeButton() != 6)) {
						hide = true;
					}
					break;
				case 6:
					if (actions.size() == 2
							&& actions.get(0).getTypeButton() != 7
							&& actions.get(0).getTypeButton() != 6
							&& actions.get(1).getTypeButton() != 7
							&& actions.get(1).getTypeButton() != 6) {
						hide = true;
					} else if (actions.size() > 2 || (actions.size() < 2
							&& actions.get(0).getTypeButton() != 7
							&& actions.get(0).getTypeButton() != 6)) {
						hide = true;
					}
					break;
				case 7:
					if (actions.size() != 1 || actions.get(0).getTypeButton() != 0) {
						hide = true;
					}
					break;
			}
		} catch (Exception e) {
			// Any exception hides the buttons; for example, get(0) on an empty list in the
			// two-button cases.
			hide = true;
		}
		if (hide) {
			// INVISIBLE keeps the buttons' space in the layout, unlike GONE.
			holder.button1.setVisibility(View.INVISIBLE);
			holder.button2.setVisibility(View.INVISIBLE);
		}
		return !hide;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.movies_grid_item, container, false);
		
		// Reads the viewType fixed at construction, so position indexes whichever list was set.
		if (getViewType() == 1) {
			final MovieObjectInfo movie = movies.get(position);
			BannerHolder holder = new BannerHolder(view);
			// The badge container is visible only when the movie is coming soon or a new
			// release.
			boolean showBadge = movie.isComingSoon() || movie.isNewRelease();
			holder.offerContainer.setVisibility(showBadge ? View.VISIBLE : View.GONE);
			// Coming soon takes precedence, so a movie flagged as both shows "Preventa"; the empty
			// text only applies when the badge is already gone.
			holder.offerTypeText.setText(movie.isComingSoon() ? "Preventa" : movie.isNewRelease() ? "Pr\u00f3ximo Estreno" : "");
			ImageLoader.loadImageNoReport(holder.posterImage, movie.getPosterUrl());
			holder.posterImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tracks the tap, then posts a detail event for this movie on the shared bus.
					AnalyticsHelper.trackVirtualEvent("Home", "Click detalle banner", movie.getTitle(), "Home");
					BusProvider.getInstance().post(new MovieDetailEvent(movie, false));
				}
			});
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			holder.titleText.setText(movie.getTitle());
			// The cast assumes the misc-info view sits in a LinearLayout; its bottom margin
			// becomes 10dp, converted to pixels.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.miscInfoText.getLayoutParams();
			params.setMargins(0, 0, 0, DisplayUtils.dpToPx(10));
			holder.miscInfoText.setLayoutParams(params);
			holder.miscInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			holder.miscInfoText.setText(movie.getGenre() + " - " + FormatUtils.formatTime(movie.getRunTime()) + " - " + movie.getRatingDescription());
		} else {
			final Highlight highlight = highlights.get(position);
			BannerHolder holder = new BannerHolder(view);
			// The offer badge shows only when bannerInfo is non-null and non-empty.
			holder.offerContainer.setVisibility(highlight.getBannerInfo() == null || highlight.getBannerInfo().isEmpty() ? View.GONE : View.VISIBLE);
			// The ad strip depends on the application-wide home ad, not on the highlight. With no
			// home ad, the strip keeps whatever visibility the layout gives it.
			if (BaseApplication.getInstance().getAdvertisements() != null) {
				Advertisement homeAds = BaseApplication.getInstance().getAdvertisements().getHomeAds();
				if (homeAds != null) {
					holder.adContainer.setVisibility(BaseApplication.getInstance().getAdvertisements().getHomeAds() != null ? View.VISIBLE : View.GONE);
					holder.adTypeText.setText(homeAds.getDetail());
					String bg = homeAds.getBackgroundColor();
					String ta = homeAds.getTextAlign();
					if (bg != null) {
						try {
							// Color.parseColor throws IllegalArgumentException for an unrecognised
							// string; catching it leaves the layout's background in place.
							holder.adContainer.setBackgroundColor(Color.parseColor(bg));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (ta != null) {
						// "right" is tested before "left", so a value containing both aligns to
						// the end; a value containing neither is centred.
						holder.adTypeText.setTextAlignment(ta.contains("right") ? View.TEXT_ALIGNMENT_TEXT_END : ta.contains("left") ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER);
					}
				}
			}
			holder.offerTypeText.setText(highlight.getBannerInfo());
			ImageLoader.loadImageNoReport(holder.posterImage, highlight.getImagePath());
			// Highlight posters get no tap handler of their own; taps on the info panel are
			// handled below.
			holder.posterImage.setOnClickListener(null);
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			holder.titleText.setText(highlight.getTitle());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.miscInfoText.getLayoutParams();
			params.setMargins(0, 0, 0, DisplayUtils.dpToPx(10));
			holder.miscInfoText.setLayoutParams(params);
			holder.miscInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			holder.miscInfoText.setText(highlight.getSubtitle());
			// Buttons are bound only when an action list exists and fits the banner type. With a
			// null list, the buttons keep their layout defaults.
			if (highlight.getHighlightActionList() != null && applyActionRules(holder, highlight, highlight.getHighlightActionList())) {
				// Action 0 takes button1 unless its icon mentions "mas" or "trailer". A later
				// action takes button1 only when it has an icon and action 0's icon mentions one
				// of those words. Example: icons "trailer" then "ticket" put the trailer on
				// button2 and the ticket on button1.
				for (int i = 0; i < highlight.getHighlightActionList().size(); i++) {
					HighlightAction action = highlight.getHighlightActionList().get(i);
					String icon = action.getPrefixIcon();

					if (i == 0) {
						// A null icon counts as not matching, so it goes to button1.
						if (icon == null || (!action.getPrefixIcon().toLowerCase().contains("mas") && !action.getPrefixIcon().toLowerCase().contains("trailer"))) {
							bindFirstAction(holder, highlight, action, position);
							continue;
						}
					} else {
						if (icon != null && highlight.getHighlightActionList().get(0).getPrefixIcon() != null) {
							if (
									highlight.getHighlightActionList().get(0).getPrefixIcon().toLowerCase().contains("mas")
											|| highlight.getHighlightActionList().get(0).getPrefixIcon().toLowerCase().contains("trailer")
							) {
								bindFirstAction(holder, highlight, action, position);
								continue;
							}
						}
					}
					bindSecondAction(holder, highlight, action, position);
				}
			}
			// Unknown banner types return before the impression is recorded. Handled types record
			// it even when nothing is posted, such as a type 0 banner with a discrepancy or a type
			// 2 banner whose cinema is not found.
			holder.infoPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsHelper.trackVirtualEvent("Home", "Click detalle banner", highlight.getTitle(), "Home");
					switch (highlight.getTypeBanner()) {
						case 0:
							if (!highlight.hasDiscrepancy()) {
								BusProvider.getInstance().post(new TextFlag(highlight.getMovieID()));
							}
							break;
						case 1:
							BusProvider.getInstance().post(new PremiumEvent());
							break;
						case 2:
							// The highlight's movie ID is looked up as a cinema ID; if the
							// application finds no cinema, nothing is posted.
							MoviesCinemaObject cine = BaseApplication.getInstance().findCinemaById(highlight.getMovieID());
							if (cine != null) {
								BusProvider.getInstance().post(new CinemaDetailEvent(cine));
							}
							break;
						case 3:
							BusProvider.getInstance().post(new CinemasButtonClickEvent());
							break;
						case 4:
							SessionManager.openJoinUs(activity);
							break;
						case 5:
							activity.startActivity(new Intent(activity, PromotionsActivity.class));
							break;
						case 6:
							SessionManager.openProfileIfLoggedIn(activity, null);
							break;
						case 7:
							BusProvider.getInstance().post(new PremiumEvent());
							break;
						default:
							return;
					}
					PurchaseAnalytics.HighlightTracking.trackHighlightImpression(highlight, position+1);
				}
			});
		}
		// The pager expects the page to be attached here; destroyItem later removes this same
		// view.
		container.addView(view);
		return view;
	}
	
	/**
	 * Shows button2 with the action's label, style, icon and tap handler. It then re-checks two
	 * cases that hide both buttons: a type 0 banner whose movie action (button type 0 or 1) has a
	 * discrepancy, and a type 2 banner whose cinema ID is not found. Because hiding affects both
	 * buttons, order matters: a later bind makes its own button visible again unless its own check
	 * hides both.
	 */
	private void bindSecondAction(BannerHolder holder, Highlight highlight, HighlightAction action, int pos) {
		holder.button2.setVisibility(View.VISIBLE);
		holder.label2.setText(action.getLabel());

		try {
			// Style "1" fills the round layout with the action's colour and "2" switches to a
			// white-stroke outline. Any failure, such as a null type or an unparsable colour, is
			// swallowed and leaves the layout's style in place.
			if (action.getType().equalsIgnoreCase("1")) {
				holder.roundLayout2.setBgColor(Color.parseColor(action.getColor()));
			} else if (action.getType().equalsIgnoreCase("2")) {
				holder.button2.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_round_stroke_white));
			}
		} catch (Exception e) {}

		setIconFromPrefix(holder.icon2, action.getPrefixIcon());
		setActionClick(holder.button2, highlight, action, pos);
		if (highlight.getTypeBanner() == 0 && (action.getTypeButton() == 0 || action.getTypeButton() == 1)) {
			if (highlight.hasDiscrepancy()) {
				holder.button1.setVisibility(View.INVISIBLE);
				holder.button2.setVisibility(View.INVISIBLE);
			}
		}
		if (highlight.getTypeBanner() == 2) {
			MoviesCinemaObject alms = BaseApplication.getInstance().findCinemaById(highlight.getMovieID());
			if (alms == null) {
				holder.button1.setVisibility(View.INVISIBLE);
				holder.button2.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Same steps as bindSecondAction, applied to button1, label1, icon1 and roundLayout1.
	 */
	private void bindFirstAction(BannerHolder holder, Highlight highlight, HighlightAction action, int pos) {
		holder.button1.setVisibility(View.VISIBLE);
		holder.label1.setText(action.getLabel());
		
		try {
			if (action.getType().equalsIgnoreCase("1")) {
				holder.roundLayout1.setBgColor(Color.parseColor(action.getColor()));
			} else if (action.getType().equalsIgnoreCase("2")) {
				holder.button1.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_round_stroke_white));
			}
		} catch (Exception e) {}
		
		setIconFromPrefix(holder.icon1, action.getPrefixIcon());
		setActionClick(holder.button1, highlight, action, pos);
		if (highlight.getTypeBanner() == 0 && (action.getTypeButton() == 0 || action.getTypeButton() == 1)) {
			if (highlight.hasDiscrepancy()) {
				holder.button1.setVisibility(View.INVISIBLE);
				holder.button2.setVisibility(View.INVISIBLE);
			}
		}
		if (highlight.getTypeBanner() == 2) {
			MoviesCinemaObject alms = BaseApplication.getInstance().findCinemaById(highlight.getMovieID());
			if (alms == null) {
				holder.button1.setVisibility(View.INVISIBLE);
				holder.button2.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Records an impression with a 1-based position when the button is bound, not when it is
	 * tapped. A page with two bound buttons therefore records two impressions each time it is
	 * instantiated.
	 */
	private void setActionClick(View view, final Highlight highlight, final HighlightAction action, final int position) {
		PurchaseAnalytics.HighlightTracking.trackHighlightImpression(highlight, position+1);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsHelper.trackVirtualEvent("Home", "Click trailer banner", highlight.getTitle(), "Home");
				// Button types 0 and 6 are split further by banner type. Combinations with no
				// case, such as button type 0 on banner type 4, do nothing beyond the analytics
				// event.
				switch (action.getTypeButton()) {
					case 0:
						switch (highlight.getTypeBanner()) {
							case 0:
								BusProvider.getInstance().post(new TextFlag(highlight.getMovieID(), true));
								break;
							case 5:
								BusProvider.getInstance().post(new CinemasButtonClickEvent());
								break;
							case 7:
								BusProvider.getInstance().post(new PremiumEvent());
								break;
						}
						break;
					case 1:
						BusProvider.getInstance().post(new NamePair(highlight.getMovieID(), DashboardPresenter.TAG));
						break;
					case 2:
						BusProvider.getInstance().post(new PremiumEvent());
						break;
					case 3:
						BusProvider.getInstance().post(new CinemasButtonClickEvent());
						break;
					case 4:
						// A cinema that cannot be found posts nothing.
						MoviesCinemaObject cine = BaseApplication.getInstance().findCinemaById(highlight.getMovieID());
						if (cine != null) {
							BusProvider.getInstance().post(new CinemaDetailEvent(cine));
						}
						break;
					case 5:
						SessionManager.openJoinUs(activity);
						break;
					case 6:
						switch (highlight.getTypeBanner()) {
							case 4:
								Intent intent = new Intent(activity, PlanetPremiumActivity.class);
								activity.startActivity(intent);
								break;
							case 5:
								activity.startActivity(new Intent(activity, PromotionsActivity.class));
								break;
							case 6:
								activity.startActivity(new Intent(activity, PromotionsActivity.class));
								break;
						}
						break;
				}
			}
		});
	}
	
	/**
	 * Positions refer to whatever list the application's filter returns, since this runs in the
	 * constructor.
	 */
	private void loadHighlights() {
		highlights = BaseApplication.getInstance().filterHighlights(highlights);
	}
	
	/**
	 * Tests keywords case-insensitively in this order: ticket, cine, peli or cartelera, trailer,
	 * mas, perfil, canchita. Order matters: "cinemas" contains both "cine" and "mas" and gets the
	 * cinemas icon. A null, empty or unmatched prefix leaves the icon as the layout set it.
	 */
	private void setIconFromPrefix(ImageView icon, String prefix) {
		int resourceId;
		if (prefix != null && !prefix.isEmpty()) {
			if (prefix.toLowerCase().contains("ticket")) {
				resourceId = R.drawable.ic_banner_ticket;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("cine")) {
				resourceId = R.drawable.ic_banner_cinemas;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("peli") || prefix.toLowerCase().contains("cartelera")) {
				resourceId = R.drawable.ic_banner_billboard;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("trailer")) {
				resourceId = R.drawable.ic_banner_trailer;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("mas")) {
				resourceId = R.drawable.ic_banner_more;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("perfil")) {
				resourceId = R.drawable.ic_banner_profile;
				icon.setImageResource(resourceId);
			} else if (prefix.toLowerCase().contains("canchita")) {
				resourceId = R.drawable.ic_banner_pop_corn;
				icon.setImageResource(resourceId);
			}
		}
	}
	
	public int getViewType() {
		return viewType;
	}
	
	/**
	 * A new holder is built for each instantiated page and is never reused; the adapter reads its
	 * public fields directly.
	 */
	public class BannerHolder {
		
		public ImageView posterImage, icon1, icon2;
		public TextView titleText, miscInfoText, offerTypeText, adTypeText, label1, label2;
		public FrameLayout button1, button2;
		public View root, infoPanel, offerContainer, adContainer;
		public RoundLayout roundLayout1, roundLayout2;
		
		/**
		 * The casts assume the layout declares these IDs with matching view types.
		 */
		public BannerHolder(View view) {
			root = view;
			posterImage = (ImageView) view.findViewById(R.id.imageView_movie_background);
			titleText = (TextView) view.findViewById(R.id.textView_movie_title);
			miscInfoText = (TextView) view.findViewById(R.id.textView_movie_misc_info);
			infoPanel = view.findViewById(R.id.movie_info_panel);
			offerContainer = view.findViewById(R.id.offer_type_container);
			offerTypeText = (TextView) view.findViewById(R.id.textView_offer_type);
			adContainer = view.findViewById(R.id.advertisement_container);
			adTypeText = (TextView) view.findViewById(R.id.advertisement_type);
			button1 = (FrameLayout) view.findViewById(R.id.butOption1);
			roundLayout1 = (RoundLayout) view.findViewById(R.id.roundLa1);
			icon1 = (ImageView) view.findViewById(R.id.iviOption1);
			label1 = (TextView) view.findViewById(R.id.tviOption1);
			button2 = (FrameLayout) view.findViewById(R.id.butOption2);
			roundLayout2 = (RoundLayout) view.findViewById(R.id.roundLa2);
			icon2 = (ImageView) view.findViewById(R.id.iviOption2);
			label2 = (TextView) view.findViewById(R.id.tviOption2);
		}
	}
	
}
