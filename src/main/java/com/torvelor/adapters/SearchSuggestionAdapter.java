/*
 * Shows search results for a keyword as one header row followed by movies and cinemas drawn from a
 * single untyped list. Position 0 is the header and any other position p maps to items[p - 1].
 * getItemViewType picks type 0, 1 or 2 from that mapping, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the entry to MovieObjectInfo or MoviesCinemaObject
 * and fills the row with the keyword passed to TextHighlighter. Tapping a row posts a
 * MovieDetailEvent or CinemaDetailEvent on the bus. setData swaps the list and keyword together
 * and rebinds every row.
 */
package com.torvelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.utils.BusProvider;
import util.ImageLoader;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import text.TextHighlighter;

import java.util.List;

import app.events.MovieDetailEvent;
import app.events.CinemaDetailEvent;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * A raw List holding MovieObjectInfo and MoviesCinemaObject entries. Any entry that is not a
	 * MovieObjectInfo is treated as a cinema.
	 */
	private List items = null;
	private String keyword = "";
	private Context context;

	public SearchSuggestionAdapter(Context context, List items, String keyword) {
		this.context = context;
		this.items = items;
		this.keyword = keyword;
	}

	public void setData(List items, String keyword) {
		this.items = items;
		this.keyword = keyword;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Adds one for the header row. An empty list shows only the header, and a null list shows
		// nothing.
		return (items != null) ? items.size() + 1 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);

		if(getItemCount() > 0){
			// With items [movie, cinema], position 0 is type 0, position 1 reads items[0] and is
			// type 1, and position 2 reads items[1] and is type 2. An entry of another class also
			// gets type 2 and then fails the MoviesCinemaObject cast in onBindViewHolder.
			if(isHeaderPosition(position)) viewType = 0;
			else if(getItem(position) instanceof MovieObjectInfo) viewType = 1;
			else viewType = 2;
		}

		return viewType;
	}

	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	private Object getItem(int position) {
		// Undoes the header offset. Position 0 must never reach this method, or it would read
		// index -1.
		return items.get(position - 1);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view;

		// Types 0, 1 and 2 map to the header, movie and cinema layouts; any other value returns
		// null.
		switch (viewType) {
			case 0:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header_item, parent, false);
				holder = new HeaderViewHolder(view);
				break;
			case 1:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_movie_item, parent, false);
				holder = new ViewHolderMovie(view);
				break;
			case 2:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cinema_item, parent, false);
				holder = new ViewHolderCinema(view);
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		int itemType = getItemViewType(position);

		switch (itemType) {
			case 0:
				// The header row has no data to bind.
				break;
			case 1:
				final ViewHolderMovie movieHolder = (ViewHolderMovie) holder;
				MovieObjectInfo movie = (MovieObjectInfo) getItem(position);
				TextHighlighter.highlight(movieHolder.txtTitle, movie.getTitle(), keyword);
				TextHighlighter.applyRestrictedStyle(movieHolder.txtRestricted, context);
				movieHolder.txtRestricted.setVisibility(movie.isRestricted() ? View.VISIBLE : View.GONE);
				TextHighlighter.highlight(movieHolder.txtTitle, movie.getTitle(), keyword);
				// The genre is passed with a trailing ", " appended before highlighting.
				TextHighlighter.highlight(movieHolder.txtGender, movie.getGenre() + ", ", keyword);
				TextHighlighter.highlight(movieHolder.txtDuration, movie.getDirector(), keyword);
				ImageLoader.loadImageNoReport(movieHolder.movieIcon, movie.getPosterUrl());
				break;
			case 2:
				final ViewHolderCinema cinemaHolder = (ViewHolderCinema) holder;
				MoviesCinemaObject cinema = (MoviesCinemaObject) getItem(position);
				TextHighlighter.highlight(cinemaHolder.txtName, cinema.getName(), keyword);
				TextHighlighter.highlight(cinemaHolder.txtCity, cinema.getCity(), keyword);
				// The showroom quantity from the cinema object fills the row's distance text.
				cinemaHolder.setDistanceText(cinema.getShowroomQuantity());
				cinemaHolder.cinemaIcon.setImageResource(R.drawable.ic_pin_white);
				break;
		}
	}


	//region View Holders Classes
	class HeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Holds no views because the header has nothing to bind.
		 */
		public HeaderViewHolder(View view) {
			super(view);
		}
	}

	class ViewHolderMovie extends RecyclerView.ViewHolder {

		@BindView(R.id.txtTitle) TextView txtTitle;
		@BindView(R.id.txtGender) TextView txtGender;
		@BindView(R.id.txtDuration) TextView txtDuration;
		@BindView(R.id.txtRestricted) TextView txtRestricted;
		@BindView(R.id.movieIcon) ImageView movieIcon;
		/**
		 * rootView refers to the same view that itemView holds.
		 */
		View rootView;

		public ViewHolderMovie(View view) {
			super(view);

			ButterKnife.bind(this, view);
			rootView = view;
		}

		/**
		 * The click is wired on content_movie_id by
		 * SearchSuggestionAdapter$ViewHolderMovie_ViewBinding, not by the adapter.
		 */
		@OnClick(R.id.content_movie_id)
		public void onClickItem(){
			// The value from getAdapterPosition() goes through getItem, which subtracts one for the header row.
			BusProvider.getInstance().post(new MovieDetailEvent((MovieObjectInfo) getItem(getAdapterPosition()), false));
		}
	}

	class ViewHolderCinema extends RecyclerView.ViewHolder {

		@BindView(R.id.txtName) TextView txtName;
		@BindView(R.id.txtDistance) TextView txtDistance;
		@BindView(R.id.txtCity) TextView txtCity;
		@BindView(R.id.cinemaIcon) ImageView cinemaIcon;
		View rootView;

		public ViewHolderCinema(View view) {
			super(view);

			ButterKnife.bind(this, view);
			rootView = view;
		}

		void setDistanceText(int quantity) {
			// The quantity is turned into a String before formatting, so 5 is passed to the string
			// resource as "5".
			txtDistance.setText(String.format(itemView.getContext().getString(R.string.search_cienam_distance_sufix), quantity + ""));
		}

		@OnClick(R.id.content_cinema_id)
		public void onClickItem(){
			// Uses the same header offset as the movie holder: tapping adapter position 3 opens
			// the cinema at items[2].
			BusProvider.getInstance().post(new CinemaDetailEvent((MoviesCinemaObject) getItem(getAdapterPosition())));
		}
	}
	//endregion View Holders Classes
}
