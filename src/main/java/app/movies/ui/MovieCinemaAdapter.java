/*
 * Binds movie entries for one cinema and date into rows. Each row shows a poster, a status banner,
 * the title, details and a nested list of that day's sessions. The four-argument constructor
 * chains to the two-argument one, which sorts the list by display mode, and then stores the
 * cinema, date and context that each bind reads. For each row, onBindViewHolder fills the text,
 * builds a fresh session loader from the cinema and date, and passes its sessions to bindSessions
 * for the nested list. It then starts a Glide poster load and wires a click that posts the movie
 * and cinema on the event bus.
 */
package app.movies.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.util.CalendarUtils;
import app.util.FormatUtils;
import app.util.ListSorter;
import app.utils.BusProvider;

import com.torvelor.adapters.MovieTheaterAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.expandable.ExpandableSession;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.views.RestrictedTextView;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import com.bumptech.glide.load.engine.GlideException;

import app.events.MovieClickEvent;

import app.checkout2.MovieEntry;
import app.checkout2.SessionFilterRequest;

public class MovieCinemaAdapter extends RecyclerView.Adapter<MovieCinemaAdapter.MovieCinemaViewHolder> {

    /**
     * Chooses the order in sortByMode: 2 and 3 pick release-based orders, and any other value
     * sorts by title. 4 is the value the four-argument constructor passes.
     */
    private int displayMode = 4;
    private ArrayList<MovieEntry> movies;
    private MoviesCinemaObject cinema;
    private Context context;
    private Calendar date;

    /**
     * displayMode is stored before sortByMode runs because the sort branches on it. This
     * constructor leaves cinema, context and date null, and binding reads all three.
     */
    public MovieCinemaAdapter(ArrayList<MovieEntry> movies, int displayMode) {
        this.displayMode = displayMode;
        this.movies = movies;
        sortByMode();
    }

    /**
     * Passing 4 falls to the default branch of sortByMode, so these rows are ordered by title.
     */
    public MovieCinemaAdapter(ArrayList<MovieEntry> movies, MoviesCinemaObject cinemaObject, Calendar date, Context context) {
        this(movies, 4);
        this.cinema = cinemaObject;
        this.context = context;
        this.date = date;
    }

    /**
     * Mode 2 orders by new-release status and 3 by opening date. Any other value, including the
     * default 4, orders by title through the sorter for wrapped entries.
     */
    private void sortByMode() {
        switch (displayMode) {
            case 2:
                ListSorter.sortMoviesByNewRelease(movies);
                break;
            case 3:
                ListSorter.sortMoviesByOpeningDate(movies);
                break;
            default:
                ListSorter.sortMovieWrappersByTitle(movies);
        }
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated so later binds reuse them.
     */
    public class MovieCinemaViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView banner;
        public TextView title;
        public TextView detail;
        public View progressBar;
        public RecyclerView schedules;

        public MovieCinemaViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.imageView_movie_poster);
            banner = (TextView) itemView.findViewById(R.id.textView_banner);
            title = (TextView) itemView.findViewById(R.id.tviName);
            detail = (TextView) itemView.findViewById(R.id.tviDetail);
            progressBar = itemView.findViewById(R.id.poster_progessbar);
            schedules = (RecyclerView) itemView.findViewById(R.id.rvCinemaSchedules);
        }
    }

    @Override
    public void onBindViewHolder(final MovieCinemaViewHolder holder, int position) {
        MovieEntry movieWrapper = movies.get(position);
        final MovieObjectInfo movie = movieWrapper.getMovieInfo();

        // The banner shows when a festival, new release or presale applies, but the text takes one
        // in priority order. A new release at a festival reads Estreno, a presale at a festival
        // reads Preventa, and only a plain festival movie shows the festival name.
        boolean showExtraBanner = false;
        if (movie.getFestival() != null && !movie.getFestival().isEmpty()) {
            showExtraBanner = true;
        }
        holder.banner.setVisibility(
                (showExtraBanner || movie.isNewRelease() || movie.isPreSale()) ? View.VISIBLE : View.GONE
        );
        holder.banner.setText((movie.isNewRelease() ? "Estreno" : (movie.isPreSale() ? "Preventa" : (showExtraBanner ? movie.getFestival() : ""))));

        // Restricted titles get the RestrictedTextView text appended after a space. Spans over its
        // whole length draw it at 60% size, in the accent colour and bold.
        if (movie.isRestricted()) {
            RestrictedTextView restrictedTextView = new RestrictedTextView(context);
            Spannable colored = restrictedTextView.getSpannableText();
            colored.setSpan(new RelativeSizeSpan(0.6f), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colored.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colored.setSpan(new StyleSpan(Typeface.BOLD), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharSequence text = TextUtils.concat(movie.getTitle(), " ", colored);
            holder.title.setText(text);
        } else {
            holder.title.setText(movie.getTitle());
        }

        // Joins genre, formatted run time and rating description with " , ", so an empty value
        // still leaves its separators in place.
        holder.detail.setText(movie.getGenre() + " , " + FormatUtils.formatDurationText(movie.getRunTime()) + " , " + movie.getRatingDescription());

        // A new loader is built on every bind for this cinema, movie and date. Its cinema, city
        // and date filters are then filled from the adapter's cinema object and date.
        SessionFilterRequest sessionLoader = new SessionFilterRequest(null, null);
        sessionLoader.loadSessionsForDate(cinema.getID(), movie, date);
        sessionLoader.setCinema(cinema);
        sessionLoader.setCinemaFilter(new CinemaFilterData(cinema.getName(), cinema.getID()));
        sessionLoader.setCityFilter(new CityFilterData(cinema.getCity()));
        // The calendar is formatted separately for each of the two forms the date filter takes, an
        // ISO value and a display label.
        sessionLoader.setDateFilter(new DateFilterData(CalendarUtils.toIsoDate(CalendarUtils.formatCalendar(date)), CalendarUtils.toDisplayDate(CalendarUtils.formatCalendar(date))));


        // Sessions and cinema filters are read only after every setter above has run, and
        // bindSessions uses the filters to order the session groups.
        ArrayList<ExpandableSession> sessions = sessionLoader.buildExpandableSessions();
        ArrayList<CinemaFilterData> cinemaFilters = sessionLoader.getCinemaFilters();
        bindSessions(sessions, cinemaFilters, holder.schedules, movie);

        // new URL throws for a malformed or absent poster address, which lands in the catch below
        // instead of starting a load.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.poster.getContext())
                    .load(new URL(movie.getPosterUrl()));
            // Both callbacks hide the spinner. Returning false lets Glide still put the loaded
            // image or the error drawable into the view.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    e.printStackTrace();
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

            // Waits up to 15000 ms and gives the load high priority. The signature is a count of
            // two-hour buckets since the epoch: 7,200,000 ms is 7200 s, 2 h, giving key 1, and the
            // key first reaches 2 at 14,400,000 ms.
            RequestOptions requestConfig = new RequestOptions();
            // the cache key changes every two hours so posters get refreshed
            requestBuilder.apply(requestConfig
                    .timeout(15000)
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_broken_image)
                    .signature(new ObjectKey((int) (System.currentTimeMillis() / 1000 / 3600 / 2)))
                    .fitCenter());
            // Shows a tenth-size version of the poster first while the full image loads.
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(holder.poster);

        } catch (Exception ex) {
            // Clears any earlier request still tied to this recycled view so a late result cannot
            // replace the broken-image drawable set next.
            ex.printStackTrace();
            Glide.with(holder.poster.getContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.ic_broken_image);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Posts the movie and this adapter's cinema on the shared bus, with false as the second
        // argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getInstance().post(new MovieClickEvent(movie, false, cinema));
            }
        });
    }

    @Override
    public MovieCinemaViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MovieCinemaViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.movie_detail_cinema_item, parent, false));
    }

    /**
     * Fills a row's nested schedule list from already built sessions. It sorts them by cinema
     * using the filters, shows them through a new vertical MovieTheaterAdapter and toggles group
     * 0, the first group after sorting.
     */
    public void bindSessions(ArrayList<ExpandableSession> sessions, ArrayList<CinemaFilterData> cinemaFilters,
                             RecyclerView schedules, MovieObjectInfo movieObjectInfo) {
        // INVISIBLE rather than GONE keeps the row's space when the movie has no sessions that
        // day.
        if (sessions.isEmpty()) {
            schedules.setVisibility(View.INVISIBLE);
        } else {
            schedules.setVisibility(View.VISIBLE);
            ListSorter.sortSessionsByCinema(sessions, cinemaFilters);
            MovieTheaterAdapter movieTheaterAdapter = new MovieTheaterAdapter(sessions, 1, true, movieObjectInfo);
            schedules.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            schedules.setAdapter(movieTheaterAdapter);
            schedules.setHasFixedSize(true);
            movieTheaterAdapter.notifyDataSetChanged();
            if (!sessions.isEmpty()) {
                movieTheaterAdapter.toggleGroup(0);
            }
        }
    }


    /**
     * Replaces the list without calling sortByMode, so rows keep the order the caller passes in.
     */
    public void setMovies(ArrayList<MovieEntry> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts movie entries; session rows are counted by each row's own nested adapter.
        return movies.size();
    }
}
