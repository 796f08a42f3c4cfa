/*
 * Builds, for one cinema and one calendar date, the list of movies that have at least one showing
 * there. Each movie gets its own SessionFilterRequest scoped to the cinema, its city and the date.
 * That request loads and filters sessions, and a movie becomes a MovieEntry only when its first
 * filtered session list is non-empty. The list is built lazily on the first getSessions call and
 * refreshSessions can refill it in place.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;
import app.util.CalendarUtils;

import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class CinemaSessions extends BaseResponseAdapter
{
    private MoviesCinemaObject cinema;
    /**
     * Null until the first getSessions call; refreshSessions reuses this same list object rather
     * than replacing it.
     */
    private ArrayList<MovieEntry> sessions;
    private ArrayList<MovieObjectInfo> movies;
    private Calendar calendar;

    public CinemaSessions(ArrayList<MovieObjectInfo> movies,MoviesCinemaObject cinema, Calendar calendar)
    {
        this.movies = movies;
        this.cinema = cinema;
        this.calendar = calendar;
    }

    /**
     * Walks movies in order, so entries keep the order of the movie list, and a movie with no
     * sessions on the date is dropped.
     */
    private void buildSessions()
    {
        sessions = new ArrayList<>();

        for(MovieObjectInfo info: movies)
        {
            SessionFilterRequest request = new SessionFilterRequest(null, null);
            request.setCinemaFilter(new CinemaFilterData(cinema.getName(), cinema.getID()));
            request.setCityFilter(new CityFilterData(cinema.getCity()));
            // Both date strings come from the same stored calendar, once in short form and once in
            // the descriptive form.
            request.setDateFilter(new DateFilterData(CalendarUtils.formatShortDate(CalendarUtils.toDate(calendar)),CalendarUtils.formatDateInfo(CalendarUtils.toDate(calendar))));

            request.loadSessionsForDate(cinema.getID(), info, calendar);
            Collection<List<SessionDetailInfo>> arrayLists = request.filterSessions();

            // Only the first list of the filtered collection is checked; an empty collection would
            // make next() throw NoSuchElementException.
            List foundSessions = arrayLists.iterator().next();

            if(foundSessions.size() > 0)
            {
                MovieEntry entry = new MovieEntry(info, request);
                sessions.add(entry);
            }
        }
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    public ArrayList<MovieEntry> getSessions()
    {
        if(sessions == null)
        {
            buildSessions();
        }
        return sessions;
    }

    /**
     * Clears the list built by getSessions, so getSessions must run first because before it the
     * field is null; a list returned earlier sees the new contents.
     */
    public ArrayList<MovieEntry> refreshSessions() {
        sessions.clear();

        for(MovieObjectInfo info: movies)
        {
            SessionFilterRequest request = new SessionFilterRequest(null, null);
            request.setCinemaFilter(new CinemaFilterData(cinema.getName(), cinema.getID()));
            request.setCityFilter(new CityFilterData(cinema.getCity()));
            request.setDateFilter(new DateFilterData(CalendarUtils.formatShortDate(CalendarUtils.toDate(calendar)),CalendarUtils.formatDateInfo(CalendarUtils.toDate(calendar))));

            request.loadSessionsForDate(cinema.getID(), info, Calendar.getInstance());
            Collection<List<SessionDetailInfo>> arrayLists = request.filterSessions();

            List foundSessions = arrayLists.iterator().next();

            if(foundSessions.size() > 0)
            {
                MovieEntry entry = new MovieEntry(info, request);
                sessions.add(entry);
            }
        }

        return sessions;
    }
}
