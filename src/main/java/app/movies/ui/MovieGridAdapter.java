/*
 * Shows movies as a poster grid, each cell with a status banner, and reports analytics impressions
 * and clicks. The constructor and updateMovies both store the display mode before sorting by it,
 * and the same mode picks the list name sent to tracking. Each bind reports an impression only
 * while the movie's logged flag is unset and then sets it. It then starts a Glide poster load and
 * wires a click that posts the movie on the event bus and tracks the click.
 */
package app.movies.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.util.ListSorter;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics.MovieListTracking;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;

import java.net.URL;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.GlideException;

import app.events.MovieClickEvent;

public class MovieGridAdapter extends RecyclerView.Adapter<MovieGridAdapter.MovieGridViewHolder> {

    // 2: movies now showing, 3: upcoming releases
    private int displayMode = 4;
    private ArrayList<MovieObjectInfo> movies;
    private MoviesCinemaObject cinema;

    /**
     * displayMode must be stored before sortByMode, which branches on it.
     */
    public MovieGridAdapter(ArrayList<MovieObjectInfo> movies, int displayMode) {
        this.displayMode = displayMode;
        this.movies = movies;
        sortByMode();
    }

    /**
     * Mode 2 orders by new release and 3 by opening date; anything else orders by title, here with
     * the sorter for bare movie objects.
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
                ListSorter.sortMoviesByTitle(movies);
        }
    }

    public class MovieGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView banner;
        public View progressBar;

        public MovieGridViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.imageView_movie_poster);
            banner = (TextView) itemView.findViewById(R.id.textView_banner);
            progressBar = itemView.findViewById(R.id.poster_progessbar);
        }
    }

    @Override
    public void onBindViewHolder(final MovieGridViewHolder holder, final int position) {
        final MovieObjectInfo movie = movies.get(position);
        // The flag lives on the movie object, so rebinding the same cell while scrolling does not
        // report again. Mode 2 reports the now-showing list name, every other mode reports the
        // upcoming list name, and the adapter position goes with it.
        if (!movie.hasBeenLogged()) {
            String list = displayMode == 2 ? "Pel\u00edculas - En cartelera" : "Pel\u00edculas - Pr\u00f3ximos estrenos";
            MovieListTracking.trackMovieImpression(movie.getId(), movie.getTitle(), movie.getGenre(), list, position);
            movie.setLogged(true);
        }

        // Estreno takes priority over Preventa, which takes priority over the festival name, but
        // any of the three makes the banner visible.
        boolean showExtraBanner = false;
        if (movie.getFestival() != null && !movie.getFestival().isEmpty()) {
            showExtraBanner = true;
        }
        holder.banner.setVisibility(
                (showExtraBanner || movie.isNewRelease() || movie.isPreSale()) ? View.VISIBLE : View.GONE
        );
        holder.banner.setText((movie.isNewRelease() ? "Estreno" : (movie.isPreSale() ? "Preventa" : (showExtraBanner ? movie.getFestival() : ""))));

        // A malformed or missing poster URL throws from new URL and is handled in the catch, which
        // shows the broken-image drawable and hides the spinner.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.poster.getContext()).load(new URL(movie.getPosterUrl()));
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

            // The signature is the number of whole two-hour periods since the epoch; for example
            // 10,800,000 ms is 3 hours, giving key 1.
            RequestOptions requestConfig = new RequestOptions();
            // the cache key changes every two hours so posters get refreshed
            requestBuilder.apply(requestConfig
                    .timeout(15000)
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_broken_image)
                    .signature(new ObjectKey((int) (System.currentTimeMillis() / 1000 / 3600 / 2)))
                    .fitCenter());
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(holder.poster);
        } catch (Exception ex) {
            ex.printStackTrace();
            Glide.with(holder.poster.getContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.ic_broken_image);
            holder.progressBar.setVisibility(View.GONE);
        }

        // position is the value captured at bind time, while the list name follows displayMode as
        // it stands when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getInstance().post(new MovieClickEvent(movie, false, cinema));
                String list = displayMode == 2 ? "Pel\u00edculas - En cartelera" : "Pel\u00edculas - Pr\u00f3ximos estrenos";
                MovieListTracking.trackMovieClick(movie.getId(), movie.getTitle(), movie.getGenre(), list, position);
            }
        });
    }

    @Override
    public MovieGridViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MovieGridViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.movie_grid_item, parent, false));
    }

    /**
     * Unlike the constructor, this also notifies the RecyclerView so every cell rebinds in the new
     * order.
     */
    public void updateMovies(ArrayList<MovieObjectInfo> movies, int displayMode) {
        this.displayMode = displayMode;
        this.movies = movies;
        sortByMode();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
