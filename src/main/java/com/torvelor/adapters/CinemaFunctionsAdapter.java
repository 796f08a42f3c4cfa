/*
 * Shows a movie's session times as a row of time buttons in a RecyclerView, at a compact or
 * regular size fixed at construction. Binding turns each session's 24-hour time string into a
 * 12-hour label, hides sessions that start too soon and marks them sold out, and gives the other
 * rows a click handler. A click posts a SessionClickEvent on the shared bus and reports the choice
 * to several analytics trackers, using the movie and source given to the constructor and the
 * cinema found by the session's cinema id.
 */
package com.torvelor.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AnalyticsHelper;
import app.util.CalendarUtils;
import app.util.ListSorter;
import app.utils.BusProvider;
import app.util.PurchaseAnalytics;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.views.MontserratTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.events.SessionClickEvent;

public class CinemaFunctionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<SessionDetailInfo> sessions;
    private boolean compact = false;
    private String source = "";
    private MovieObjectInfo movie;

    public CinemaFunctionsAdapter(ArrayList<SessionDetailInfo> sessions, boolean compact, MovieObjectInfo movie, String source) {
        this.sessions = sessions;
        this.compact = compact;
        this.movie = movie;
        this.source = source;
        // The list goes through ListSorter.sortSessionTimes before any row is bound, and the
        // adapter keeps the caller's list object itself rather than a copy.
        ListSorter.sortSessionTimes(sessions);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns 1 for every position, so this branch always runs and every
        // holder is a SoldOutViewHolder, which the casts in onBindViewHolder depend on.
        if (viewType == 1) {
            return new SoldOutViewHolder(inflater.inflate(R.layout.cinema_function_soldout_item, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.cinema_function_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SessionDetailInfo session = sessions.get(position);
        boolean soldout = false;
        String timeFormatted = "";

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(session.getTimeMillis());
        Calendar minimum = Calendar.getInstance();
        // The cutoff is now plus the minutes in the time_max_after_function_started resource, and
        // a session at or before it counts as sold out. With a value of 15 at 20:00, a 20:10
        // session is sold out and a 20:20 one is not.
        minimum.add(Calendar.MINUTE, BaseApplication.getAppContext().getResources().getInteger(R.integer.time_max_after_function_started));
        if (date.compareTo(minimum) <= 0) {
            soldout = true;
            ((SoldOutViewHolder) holder).itemView.setVisibility(View.GONE);

        }

        // Session times arrive as HH:mm:ss and are shown as h:mm a, so 18:30:00 becomes 6:30 PM in
        // an English default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat departFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dt = departFormat.parse(session.getTime());
            timeFormatted = simpleDateFormat.format(dt);
        } catch (Exception e) {
            // If the time does not parse, the raw string is shown and the exception goes to
            // Crashlytics instead of stopping the bind.
            timeFormatted = session.getTime();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // compact is set once in the constructor, so every row takes the same branch; only the
        // compact branch also shrinks the time text to 13sp.
        if (compact) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_width_small),
                    (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_height_small));
            params.setMargins((int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_margin_small), 0, (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_margin_small), 0);
            ((SoldOutViewHolder) holder).flaContent.setLayoutParams(params);
            ((SoldOutViewHolder) holder).tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_width),
                    (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_height));
            params.setMargins((int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_margin), 0, (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.function_schedule_margin), 0);
            ((SoldOutViewHolder) holder).flaContent.setLayoutParams(params);

        }

        ((SoldOutViewHolder) holder).tvTime.setText(timeFormatted);
        ((SoldOutViewHolder) holder).soldout.setVisibility(soldout ? View.VISIBLE : View.GONE);
        // The formatted label is captured for the click handler, which sends it to the
        // virtual-event tracker; sold-out rows get no handler at all.
        final String selectedTime = timeFormatted;
        ((SoldOutViewHolder) holder).tvTime.setOnClickListener(soldout ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cinema is looked up at click time from the session's cinema id; when it is
                // not found, the trackers get an empty cinema name and city.
                MoviesCinemaObject cinema = BaseApplication.getInstance().findCinemaById(sessions.get(position).getCinemaId());
                // The event name depends on whether source contains MovieDetailActivity, so the
                // same tap is reported differently from the movie detail screen and from other
                // screens.
                PurchaseAnalytics.MovieDetailTracking.trackMovieDetail(source.contains("MovieDetailActivity") ? "click_time_function" : "click_cinema_time_function", "hora", movie.getTitle(), movie.getGenre(), cinema == null ? "" : cinema.getCapitalizedName(), session.getTime(), CalendarUtils.formatDate(session.getDate()));
                BusProvider.getInstance().post(new SessionClickEvent(session, null));
                AnalyticsHelper.trackVirtualEvent("Seleccionar horario", selectedTime,
                        (cinema == null ? "" : cinema.getCapitalizedName()) + " | " + (movie == null ? "" : movie.getTitle()),
                        "Películas | " + (movie == null ? "" : movie.getTitle()) + " | Horarios");
                PurchaseAnalytics.ProductTracking.trackShowtimeSelect(movie.getTitle(), cinema != null ? cinema.getName() : "", cinema != null ? cinema.getCity() : "", session.getDate(), session.getTime());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 1;

    }

    @Override
    public int getItemCount() {
        // A null session list shows no rows.
        return sessions != null ? sessions.size() : 0;
    }

    class SoldOutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        MontserratTextView tvTime;
        @BindView(R.id.soldout)
        View soldout;
        @BindView(R.id.flaContent)
        View flaContent;

        public SoldOutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the time text view; onCreateViewHolder builds it for any view type other than 1.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        MontserratTextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
