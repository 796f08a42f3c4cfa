/*
 * Shows CinemaDate items as cells with day, weekday and month, tracks one selected position, and
 * reports clicks to an OnDateSelectedListener. The constructor preselects the first date that
 * CalendarUtils.isToday accepts. Every bind restyles its cell from the date's selected flag. A
 * click on an unselected cell logs an analytics event, calls the listener, then moves the
 * selection and notifies the two changed items so they rebind with the new style.
 */
package com.torvelor.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.CalendarUtils;
import app.util.PurchaseAnalytics;

import com.torvelor.chile.R;
import com.torvelor.network.models.CinemaDate;

import fonts.FontLoader;

import java.util.Calendar;
import java.util.List;

public class MovieDateCinemaAdapter extends RecyclerView.Adapter<MovieDateCinemaAdapter.DateHolder> {

    private Context context;
    private List<CinemaDate> dates;
    private OnDateSelectedListener listener;
    /**
     * Index in dates of the selected item, or -1 when none is; selectPosition reads it to clear
     * the old item's flag.
     */
    private int selectedPosition;


    public MovieDateCinemaAdapter(Context context, List<CinemaDate> dates, OnDateSelectedListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
        this.selectedPosition = -1;

        selectTodayByDefault();
    }


    /**
     * Acts only on a date that is not yet selected, so tapping the current date does nothing; the
     * listener is called before the selection moves.
     */
    private void onDateClicked(CinemaDate cinemaDate, int position,
                               Calendar date, View itemView) {

        if (!cinemaDate.isSelected()) {

            PurchaseAnalytics.MovieDetailTracking.trackMovieDetail("click_screen_detail_cinema", "fecha", "", "", "", "", "");
            listener.onDateSelected(position, date);
            selectPosition(position);
        }

    }


    /**
     * Expects a position other than selectedPosition, since with equal values the second block
     * would clear the flag just set. Both changed positions are notified so each cell rebinds.
     */
    private void selectPosition(int position) {

        CinemaDate cinemaDate = dates.get(position);
        cinemaDate.setSelected(true);
        notifyItemChanged(position);

        if (selectedPosition != -1) {
            cinemaDate = dates.get(selectedPosition);
            cinemaDate.setSelected(false);
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = position;
    }


    /**
     * The break keeps only the first match selected; with no date for today, selectedPosition
     * stays -1. Flags are set without notifying, as this runs from the constructor.
     */
    private void selectTodayByDefault() {

        CinemaDate cinemaDate;
        Calendar calendar;

        for (int i = 0; i < dates.size(); i++) {

            cinemaDate = dates.get(i);
            calendar = cinemaDate.getCalendar();

            if (CalendarUtils.isToday(calendar)) {

                cinemaDate.setSelected(true);
                selectedPosition = i;
                break;
            }
        }
    }


    @Override
    public MovieDateCinemaAdapter.DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_date_cinema_item, parent, false);

        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieDateCinemaAdapter.DateHolder holder, int position) {

        CinemaDate cinemaDate = dates.get(position);
        Calendar date = cinemaDate.getCalendar();

        // The Montserrat face set further down replaces this one on tviDay.
        holder.tviDay.setTypeface(FontLoader.getTypeface(context, 2));
        holder.tviDay.setText("" + date.get(Calendar.DAY_OF_MONTH));
        holder.tviDayOfWeek.setText(CalendarUtils.formatDayOfWeek(date));
        holder.tviMonth.setText(CalendarUtils.formatMonth(date));

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/lato/Lato-Regular.ttf");
        holder.tviDayOfWeek.setTypeface(typeface);
        holder.tviMonth.setTypeface(typeface);

        Typeface montserrat_SemiBold = Typeface.createFromAsset(context.getAssets(), "fonts/montserrat/Montserrat-SemiBold.ttf");
        holder.tviDay.setTypeface(montserrat_SemiBold);

        int textColor;

        // Background and text colour are set in both branches because a reused holder may still
        // show the other state.
        if (cinemaDate.isSelected()) {

            holder.llaContent.setBackgroundResource(R.drawable.shape_round_cinema_date_selected);
            textColor = R.color.colorAccent;
        } else {
            holder.llaContent.setBackgroundResource(R.drawable.shape_round_cinema_date);
            textColor = R.color.colorPrimary;
        }

        holder.tviDay.setTextColor(ContextCompat.getColor(context, textColor));
        holder.tviDayOfWeek.setTextColor(ContextCompat.getColor(context, textColor));
        holder.tviMonth.setTextColor(ContextCompat.getColor(context, textColor));

        // The lambda captures position as it was at bind time, and passes date to the listener as
        // its Object argument.
        holder.itemView.setOnClickListener(view ->
                onDateClicked(cinemaDate, position, date, view));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llaContent)
        View llaContent;
        @BindView(R.id.tviDay)
        TextView tviDay;
        @BindView(R.id.tviDayOfWeek)
        TextView tviDayOfWeek;
        @BindView(R.id.tviMonth)
        TextView tviMonth;


        public DateHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through the DateHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDateSelectedListener {

        /**
         * This adapter passes the clicked date's Calendar as object.
         */
        void onDateSelected(int position, Object object);
    }
}
