package app.movies.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.request.d_2;
import app.request.e_2;

import app.util.ListSorter;
import app.util.LogHelper;
import app.util.PurchaseAnalytics.MovieListTracking;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import d2.h_2;

import f1.c_2;
import f1.g_2;
import f1.i_2;

import f2.b_2;

import i1.a_2;

import java.net.URL;
import java.util.ArrayList;

import l1.p_2;

import events.MovieSelectedEvent;

/**
 * Poster grid for a movie list. It reports each movie's first impression and every click to
 * analytics, labelled by display mode.
 */
public class MovieGridAdapter extends RecyclerView.Adapter<MovieGridAdapter.MovieGridViewHolder> {

    // 2: movies now showing, 3: upcoming releases
    private int displayMode = 4;
    private ArrayList<MovieObjectInfo> movies;
    private MoviesCinemaObject cinema;

    public MovieGridAdapter(ArrayList<MovieObjectInfo> movies, int displayMode) {
        this.displayMode = displayMode;
        this.movies = movies;
        sortByMode();
    }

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
        // The logged flag lives on the movie object, so an impression is sent once per object.
        // Rebinding or scrolling back does not resend it, and the position sent is the one from
        // the first bind.
        if (!movie.hasBeenLogged()) {
            // Any mode other than 2 is reported under the upcoming-releases list name.
            String list = displayMode == 2 ? "Pel\u00edculas - En cartelera" : "Pel\u00edculas - Pr\u00f3ximos estrenos";
            MovieListTracking.trackMovieImpression(movie.getId(), movie.getTitle(), movie.getGenre(), list, position);
            movie.setLogged(true);
        }

        boolean showExtraBanner = false;
        if (movie.getFestival() != null && !movie.getFestival().isEmpty()) {
            showExtraBanner = true;
        }
        holder.banner.setVisibility(
                (showExtraBanner || movie.isNewRelease() || movie.isPreSale()) ? View.VISIBLE : View.GONE
        );
        holder.banner.setText((movie.isNewRelease() ? "Estreno" : (movie.isPreSale() ? "Preventa" : (showExtraBanner ? movie.getFestival() : ""))));

        try {
            i_2<Drawable> requestBuilder = c_2.t(holder.poster.getContext()).s(new URL(movie.getPosterUrl()));
            requestBuilder.t(new d_2<Drawable>() {
                @Override
                public boolean a(p_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                    e.printStackTrace();
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean b(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                    return false;

                }
            });

            // Worked number: 1,700,000,000,000 ms / 1000 / 3600 / 2 = 236,111.
            e_2 requestConfig = new e_2();
            // the cache key changes every two hours so posters get refreshed
            requestBuilder.c(requestConfig
                    .p0(15000)
                    .g0(g_2.HIGH)
                    .m(R.drawable.ic_broken_image)
                    .l0(new b_2((int) (System.currentTimeMillis() / 1000 / 3600 / 2)))
                    .o());
            requestBuilder.A(0.1f);
            requestBuilder.r(holder.poster);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogHelper.getLogger().post(new MovieSelectedEvent(movie, false, cinema));
                String list = displayMode == 2 ? "Pel\u00edculas - En cartelera" : "Pel\u00edculas - Pr\u00f3ximos estrenos";
                // The reported position is the one captured when this row was last bound.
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
     * The display mode can change here, so the list is re-sorted under the new mode before the
     * refresh.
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
