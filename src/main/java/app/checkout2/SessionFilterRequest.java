/*
 * Supplies a movie's showtimes as grouped lists for display, together with the options for the
 * cinema, city and date filters. setMovieInfo or loadSessionsForDate has to run first, because
 * they store the movie and load its sessions through the application. The filter setters store the
 * current choices, and filterSessions combines them with the movie data. buildExpandableSessions
 * takes that result and groups it by cinema name, then by matching formats and languages. The
 * cinema field serves as a fallback and also carries over between sessions, so setCinema matters
 * whenever a session's cinema cannot be found.
 */
package app.checkout2;

import com.torvelor.base.BaseApplication;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.expandable.ExpandableSession;
import com.torvelor.network.models.expandable.ExpandableSessionChild;
import com.torvelor.network.models.movieinfo.ListSessionsCacheInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import app.base.BaseResponseAdapter;
import app.util.CalendarUtils;
import app.util.ListSorter;

public class SessionFilterRequest extends BaseResponseAdapter {
    private CinemaFilterData cinemaFilter;
    private CityFilterData cityFilter;
    private DateFilterData dateFilter;

    /**
     * Holds the session lists that setMovieInfo or loadSessionsForDate load, and filterSessions
     * reads them when the movie has a date map.
     */
    private Collection<List<SessionDetailInfo>> sessions;
    /**
     * Filled from the application's cinema list when the object is created. It feeds the cinema
     * and city filters, the cinema lookup and the grouping.
     */
    private ArrayList<MoviesCinemaObject> cinemas = BaseApplication.getInstance().getCinemas2().getCinemas();
    private MovieObjectInfo movieInfo;
    /**
     * A fallback cinema for groups whose own cinema cannot be found. buildExpandableSessions
     * overwrites it whenever a session's cinema id matches one in the list.
     */
    private MoviesCinemaObject cinema;

    public SessionFilterRequest(List<List<SessionDetailInfo>> sessions, ArrayList<MoviesCinemaObject> cinemas) {
        this.sessions = sessions;
    }

    /**
     * Lists every known cinema. Only when that list is null does it fall back to the single
     * cinema, or to an empty list if that is unset too.
     */
    public ArrayList<CinemaFilterData> getCinemaFilters() {
        ArrayList<CinemaFilterData> cinemaDatas = new ArrayList<>();
        if (cinemas != null) {
            for (MoviesCinemaObject cinema: cinemas){
                cinemaDatas.add(new CinemaFilterData(cinema.getName(), cinema.getID()));
            }
        } else {
            if (cinema != null) {
                cinemaDatas.add(new CinemaFilterData(cinema.getName(), cinema.getID()));
            }
        }

        return cinemaDatas;
    }

    /**
     * The id is compared ignoring case, and the first match wins. Null is returned when no cinema
     * matches.
     */
    public MoviesCinemaObject findCinemaById(String cinemaId){
        for (MoviesCinemaObject cinema: cinemas){
            if (cinema.getID().equalsIgnoreCase(cinemaId)){
                return cinema;
            }
        }

        return null;
    }

    /**
     * City names are de-duplicated ignoring case, keeping the first spelling in order of first
     * appearance. For example, "Lima", "LIMA", "Cusco" gives Lima, Cusco.
     */
    public ArrayList<CityFilterData> getCityFilters() {
        ArrayList<CityFilterData> cityDatas = new ArrayList<>();
        for (MoviesCinemaObject movieCinema : cinemas) {
            if (!containsCity(cityDatas, movieCinema.getCity())) {
                cityDatas.add(new CityFilterData(movieCinema.getCity()));
            }
        }

        return cityDatas;
    }

    /**
     * Reads the movie's own sessions rather than the stored sessions field, so it needs movieInfo
     * to be set. Each date appears once, only if selectable, and the list is sorted at the end.
     */
    public ArrayList<DateFilterData> getDateFilters() {
        ArrayList<DateFilterData> dateDatas = new ArrayList<>();
        if (movieInfo.getSessions() != null) {
            for (List<SessionDetailInfo> sessions : movieInfo.getSessions()) {
                for (SessionDetailInfo session : sessions) {
                    // The duplicate check runs first, so isSelectableDate is called only once for
                    // each new date.
                    if (!containsDate(dateDatas, session.getDate())) {
                        if (CalendarUtils.isSelectableDate(session.getDate())) {
                            dateDatas.add(new DateFilterData(session.getDate(), session.getDateInfo()));
                        }
                    }
                }
            }
        }

        ListSorter.sortDateFilters(dateDatas);

        return dateDatas;
    }

    /**
     * Each session goes into the first group if the list is empty. Otherwise it goes into every
     * group whose title matches the current cinema's name, or into a new group. For example,
     * sessions A and B at cinema X in the same format and language, plus session C at X in another
     * format, give one group X with children [A, B] and [C].
     */
    public ArrayList<ExpandableSession> buildExpandableSessions(){
        ArrayList<ExpandableSession> expandableSessions = new ArrayList<>();

        Collection<List<SessionDetailInfo>> sessions = filterSessions();

        for (List<SessionDetailInfo> sessionInfos: sessions){
            for (SessionDetailInfo info: sessionInfos){
                // A session without an id skips the lookup and is grouped under whatever cinema
                // the previous session left.
                if (info.getId() != null) {
                    if (cinemas != null) {
                        for (MoviesCinemaObject cinemaObject: cinemas){
                            // Compares the cinema ID against the session's cinema. When nothing
                            // matches, cinema keeps its previous value and the earlier session's
                            // cinema carries over.
                            if (cinemaObject.getID().equalsIgnoreCase(info.getCinemaId())){
                                cinema = cinemaObject;
                                break;
                            }
                        }
                    }
                }

                ExpandableSession session;

                if (expandableSessions.isEmpty()){
                    ArrayList<ExpandableSessionChild> children = new ArrayList<>();
                    ArrayList<SessionDetailInfo> details = new ArrayList<>();
                    details.add(info);

                    children.add(new ExpandableSessionChild(details));
                    // The first group always takes its address and name from the cinema field, so
                    // that field has to be non-null here.
                    session = new ExpandableSession(cinema.getAddress(), cinema.getName(), children,
                            info.getCinemaId());

                } else {
                    boolean add = true;
                    for (ExpandableSession expandableSession: expandableSessions){
                        // The group title is compared with the current cinema's name, not its id,
                        // so two cinemas with the same name share one group.
                        if (expandableSession.getTitle().equalsIgnoreCase(cinema.getName())) {
                            boolean matchChild = true;
                            for (ExpandableSessionChild child : expandableSession.getItems()) {
                                // Each child is keyed by its first session. A new session joins
                                // the first child whose first session has the same formats and
                                // languages.
                                if (child.getSessions().get(0)
                                        .hasSameFormatsAndLanguages(info)) {
                                    matchChild = false;
                                    child.getSessions().add(info);
                                    break;
                                }
                            }

                            if (matchChild) {
                                ExpandableSessionChild newChild = new ExpandableSessionChild();
                                ArrayList<SessionDetailInfo> details = new ArrayList<>();
                                details.add(info);
                                newChild.setSessions(details);
                                expandableSession.getItems().add(newChild);
                            }

                            add = false;
                        }
                    }

                    // the session was merged into an existing group
                    if (!add) {
                        continue;
                    }

                    ArrayList<ExpandableSessionChild> children = new ArrayList<>();
                    ArrayList<SessionDetailInfo> details = new ArrayList<>();
                    details.add(info);

                    children.add(new ExpandableSessionChild(details));
                    // A cinema missing from the list falls back to cinema, as the first group does.
                    MoviesCinemaObject sessionCinema = info.getCinemaId() != null ? findCinemaById(info.getCinemaId()) : null;
                    session = new ExpandableSession(sessionCinema != null ?
                            sessionCinema.getAddress() :
                            cinema.getAddress(),
                            sessionCinema != null ? sessionCinema.getName(): cinema.getName(),
                            children , info.getCinemaId());
                }

                // Runs only for sessions that open a new group; sessions merged into a group skip
                // this through the continue above.
                expandableSessions.add(session);
            }
        }

        return expandableSessions;
    }

    public CinemaFilterData getCinemaFilter() {
        return cinemaFilter;
    }

    public CityFilterData getCityFilter() {
        return cityFilter;
    }

    public DateFilterData getDateFilter() {
        return dateFilter;
    }

    /**
     * With no filter set, the movie's date map values are returned as they are. With any filter,
     * the matches form one flat list; the stored sessions stay, so a changed filter filters them
     * again.
     */
    public Collection<List<SessionDetailInfo>> filterSessions() {
        ArrayList<SessionDetailInfo> filteredInfo = new ArrayList<>();

        if (cityFilter == null && cinemaFilter == null && dateFilter == null) {
            // No Filter
            return movieInfo.getDate() != null ? movieInfo.getDate().values() : sessions;
        } else {
            // When the movie has a date map, the stored sessions are filtered. Otherwise each of
            // the movie's cinemas is walked through its date-session caches.
            if (movieInfo.getDate() != null) {
                for (List<SessionDetailInfo> info : sessions) {
                    for (SessionDetailInfo detailInfo : info) {
                        boolean matches = false;
                        // The seven branches cover every non-empty mix of filters, so a session
                        // matches when it passes each filter that is set. The city check is
                        // alwaysMatches, so a city filter on its own keeps every session.
                        if (cityFilter != null && cinemaFilter == null && dateFilter == null) {
                            matches = alwaysMatches(detailInfo);
                        } else if (cityFilter == null && cinemaFilter != null && dateFilter == null) {
                            matches = matchesCinema(detailInfo);
                        } else if (cityFilter == null && cinemaFilter == null && dateFilter != null) {
                            matches = matchesDate(detailInfo);
                        } else if (cityFilter != null && cinemaFilter != null && dateFilter == null) {
                            matches = alwaysMatches(detailInfo) && matchesCinema(detailInfo);
                        } else if (cityFilter == null && cinemaFilter != null && dateFilter != null) {
                            matches = matchesCinema(detailInfo) && matchesDate(detailInfo);
                        } else if (cityFilter != null && cinemaFilter == null && dateFilter != null) {
                            matches = alwaysMatches(detailInfo) && matchesDate(detailInfo);
                        } else if (cityFilter != null && cinemaFilter != null && dateFilter != null) {
                            matches = alwaysMatches(detailInfo) && matchesCinema(detailInfo)
                                    && matchesDate(detailInfo);
                        }

                        if (matches) {
                            filteredInfo.add(detailInfo);
                        }
                    }
                }
            } else {
                for (MoviesCinemaObject cinemaObject: movieInfo.getCinemas()){
                    ArrayList<ListSessionsCacheInfo> sessionsCacheInfos = new ArrayList<>(cinemaObject.getDateSession().values());

                    for (ListSessionsCacheInfo sessionsCacheInfo: sessionsCacheInfos) {
                        // Before the filters are tried, the application narrows each cached list
                        // down to its upcoming sessions.
                        List<SessionDetailInfo> filteredInfoFinal = BaseApplication
                                .getInstance().filterUpcomingSessions(sessionsCacheInfo
                                        .getSessions());

                        for (SessionDetailInfo detailInfo : filteredInfoFinal) {
                            boolean matches = false;
                            if (cityFilter != null && cinemaFilter == null && dateFilter == null) {
                                matches = alwaysMatches(detailInfo);
                            } else if (cityFilter == null && cinemaFilter != null && dateFilter == null) {
                                matches = matchesCinema(detailInfo);
                            } else if (cityFilter == null && cinemaFilter == null && dateFilter != null) {
                                matches = matchesDate(detailInfo);
                            } else if (cityFilter != null && cinemaFilter != null && dateFilter == null) {
                                matches = alwaysMatches(detailInfo) && matchesCinema(detailInfo);
                            } else if (cityFilter == null && cinemaFilter != null && dateFilter != null) {
                                matches = matchesCinema(detailInfo) && matchesDate(detailInfo);
                            } else if (cityFilter != null && cinemaFilter == null && dateFilter != null) {
                                matches = alwaysMatches(detailInfo) && matchesDate(detailInfo);
                            } else if (cityFilter != null && cinemaFilter != null && dateFilter != null) {
                                matches = alwaysMatches(detailInfo) && matchesCinema(detailInfo)
                                        && matchesDate(detailInfo);
                            }

                            if (matches) {
                                filteredInfo.add(detailInfo);
                            }
                        }
                    }
                }
            }
        }

        // Arrays.asList wraps the whole match list as a single element, so three matches give a
        // collection of size one that holds a list of three.
        return new ArrayList<>(Arrays.asList(filteredInfo));
    }

    public MovieObjectInfo getMovieInfo() {
        return movieInfo;
    }

    /**
     * Linear search that ignores case. It is used to keep each city name in the filter list only
     * once.
     */
    public boolean containsCity(ArrayList<CityFilterData> list, String cityName) {
        for (CityFilterData city : list) {
            if (city.getCityName().equalsIgnoreCase(cityName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Dates are compared as strings ignoring case, so two different spellings of the same day
     * count as different dates.
     */
    public boolean containsDate(ArrayList<DateFilterData> list, String date) {
        for (DateFilterData infoDate : list) {
            if (infoDate.getDate().equalsIgnoreCase(date)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads cinemaFilter without a null check, so it is only called from branches where that
     * filter is set.
     */
    public boolean matchesCinema(SessionDetailInfo detailInfo) {
        return cinemaFilter.getCinemaId().equalsIgnoreCase(detailInfo.getCinemaId());
    }

    /**
     * Returns true for every session. It stands in for the city test in filterSessions.
     */
    public boolean alwaysMatches(SessionDetailInfo detailInfo) {
        return true;
    }

    /**
     * Reads dateFilter without a null check, so it is only called from branches where a date
     * filter is set.
     */
    public boolean matchesDate(SessionDetailInfo detailInfo) {
        return dateFilter.getDate().equalsIgnoreCase(detailInfo.getDate());
    }

    public void setMovieInfo(MovieObjectInfo movieInfo) {
        this.movieInfo = movieInfo;
        // Loads the sessions for the current date and time, replacing the list passed to the
        // constructor.
        sessions = BaseApplication.getInstance().getSessionsForDate(this.movieInfo,
                Calendar.getInstance());
    }

    public void loadSessionsForDate(String cinemaId, MovieObjectInfo movieInfo, Calendar date){
        this.movieInfo = movieInfo;
        // Loads sessions for one cinema and date, and replaces both the movie and the stored
        // sessions.
        sessions = BaseApplication.getInstance().getSessionsByCinema(cinemaId, this.movieInfo, date);
    }

    public void setCinemaFilter(CinemaFilterData cinemaFilter) {
        // Passing null removes the cinema condition on the next filterSessions call.
        this.cinemaFilter = cinemaFilter;
    }

    public void setCityFilter(CityFilterData cityFilter) {
        // Passing null removes the city filter. Even when it is set, it keeps every session,
        // because its check is alwaysMatches.
        this.cityFilter = cityFilter;
    }

    public void setDateFilter(DateFilterData dateFilter) {
        // Passing null removes the date condition on the next filterSessions call.
        this.dateFilter = dateFilter;
    }

    public void setCinema(MoviesCinemaObject cinema) {
        // Sets the fallback cinema that the first group, and any group whose cinema id is not in
        // the list, take their name and address from.
        this.cinema = cinema;
    }
}
