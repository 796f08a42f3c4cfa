/*
 * Sorts app lists in place with Collections.sort, one static entry point per list kind, each
 * backed by a nested comparator. Several comparators first split items into a preferred group,
 * such as favorite cinemas, loyalty-only tickets, new releases or pre-sales, and then order within
 * each group by distance, sequence, date or title. Date and time comparators parse strings and
 * treat unparsable values as equal. The static dateFormat is shared through getDateFormat with
 * OpeningDateComparator. The other parsing comparators build a new formatter on each comparison.
 */
package app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.torvelor.network.models.BookingTicket;
import com.torvelor.network.models.CinemaFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.GenresFilterData;
import com.torvelor.network.models.expandable.ExpandableSession;
import com.torvelor.network.models.movieinfo.CastInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;
import com.torvelor.network.models.movieinfo.SessionDetailInfo;
import com.torvelor.network.models.responses.TicketResponse;
import com.torvelor.network.models.tickets.Ticket;
import app.checkout2.MovieEntry;
import favorites.FavoriteCinemas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ListSorter
{
    /**
     * Shared by every OpeningDateComparator comparison. It parses only the date part, as
     * yyyy-MM-dd.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    static SimpleDateFormat getDateFormat()
    {
        return dateFormat;
    }

    public static void reverse(ArrayList arrayList)
    {
        Collections.reverse(arrayList);
    }

    public static void sortBookingTicketsBySeat(ArrayList<BookingTicket> arrayList)
    {
        Collections.sort(arrayList, new TicketSeatComparator());
    }

    public static void sortCastByName(ArrayList arrayList)
    {
        Collections.sort(arrayList, new CastNameComparator());
    }

    public static void sortCinemasByDistance(Context context, LocationManager locationManager,
                                             ArrayList<MoviesCinemaObject> arrayList)
    {
        Collections.sort(arrayList, new CinemaDistanceComparator(locationManager, context));
    }

    /**
     * Collections.sort is stable and NoOpComparator reports every pair as equal, so the list keeps
     * its current order.
     */
    public static void keepSessionOrder(ArrayList<ExpandableSession> arrayList)
    {
        Collections.sort(arrayList, new NoOpComparator());
    }

    public static void sortSessionsByLoyalty(ArrayList<ExpandableSession> arrayList,
                                             ArrayList<MoviesCinemaObject> arrayList2)
    {
        Collections.sort(arrayList, new LoyaltyCinemaSessionComparator(arrayList2));
    }

    public static void sortGenresByName(ArrayList arrayList)
    {
        Collections.sort(arrayList, new GenreNameComparator());
    }

    public static void sortMoviesByTitle(ArrayList arrayList)
    {
        Collections.sort(arrayList, new MovieTitleComparator());
    }

    public static void sortMoviesByNewRelease(ArrayList arrayList)
    {
        Collections.sort(arrayList, new NewReleaseComparator());
    }

    public static void sortMoviesByOpeningDate(ArrayList arrayList)
    {
        Collections.sort(arrayList, new OpeningDateComparator());
    }

    public static void sortMovieWrappersByTitle(ArrayList arrayList)
    {
        Collections.sort(arrayList, new MovieWrapperTitleComparator());
    }

    public static void sortTicketResponsesBySeat(ArrayList<TicketResponse> arrayList)
    {
        Collections.sort(arrayList, new TicketResponseSeatComparator());
    }

    public static void sortStrings(ArrayList<String> arrayList)
    {
        Collections.sort(arrayList, new StringIgnoreCaseComparator());
    }

    public static void sortSessionsByCinema(ArrayList arrayList,
                                            ArrayList<CinemaFilterData> arrayList2)
    {
        Collections.sort(arrayList, new CinemaFilterNameComparator(arrayList2));
    }

    public static void sortDateFilters(ArrayList arrayList)
    {
        Collections.sort(arrayList, new DateFilterComparator());
    }

    public static void sortSessionTimes(ArrayList arrayList)
    {
        Collections.sort(arrayList, new SessionTimeComparator());
    }

    public static void sortTicketsByLoyalty(ArrayList<Ticket> arrayList)
    {
        Collections.sort(arrayList, new TicketLoyaltySequenceComparator());
    }

    private static class CastNameComparator implements Comparator<CastInfo>
    {
        @Override
        public int compare(CastInfo castInfo, CastInfo castInfo2)
        {
            // Compares first names ignoring case and falls back to last names only when the first
            // names match. For example, "Ana Soto" and "ana Diaz" tie on first name, then "Soto"
            // versus "Diaz" puts Diaz first.
            return (castInfo.getName().compareToIgnoreCase(castInfo2.getName())
                    == 0 ? castInfo.getLastName()
                    : castInfo.getName()).compareToIgnoreCase(
                    (castInfo.getName().compareToIgnoreCase(castInfo2.getName()) == 0
                            ? castInfo2.getLastName() : castInfo2.getName()));
        }
    }

    private static class CinemaDistanceComparator implements Comparator<MoviesCinemaObject>
    {
        LocationManager locationManager;
        Context context;

        public CinemaDistanceComparator(LocationManager locationManager, Context context)
        {
            this.locationManager = locationManager;
            this.context = context;
        }

        /**
         * Returns the rounded distance in metres from the last known device location to the
         * cinema. It returns 0 without fine-location permission, without a LocationManager, or
         * when no last location exists. The cinema's latitude and longitude strings are parsed
         * with Double.parseDouble, so a non-numeric value throws NumberFormatException out of the
         * sort.
         */
        private int getDistance(MoviesCinemaObject moviesCinemaObject)
        {
            int i = 0;
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0
                    && this.locationManager != null)
            {
                Location location = new Location("passive");
                location.setLatitude(Double.parseDouble(moviesCinemaObject.getLatitude()));
                location.setLongitude(Double.parseDouble(moviesCinemaObject.getLongitude()));
                // Uses the GPS provider when it is enabled and the network provider otherwise.
                String str = this.locationManager.isProviderEnabled("gps") ? "gps" : "network";
                Location lastKnownLocation = this.locationManager.getLastKnownLocation(str);
                if (lastKnownLocation != null)
                {
                    i = Math.round(lastKnownLocation.distanceTo(location));
                }
                return i;
            }
            return 0;
        }

        @Override
        public int compare(MoviesCinemaObject moviesCinemaObject,
                           MoviesCinemaObject moviesCinemaObject2)
        {
            // The member's favourite cinemas always come before the others, however far away they are.
            boolean d = FavoriteCinemas.isFavorite(moviesCinemaObject.getLoyaltyCode());
            boolean d2 = FavoriteCinemas.isFavorite(moviesCinemaObject2.getLoyaltyCode());
            // Within the same favorite group, the nearer cinema sorts first and equal distances
            // are ordered by name, ignoring case. Example: 800 m against 1200 m returns -1. With
            // no location available, every distance is 0, so the order reduces to names.
            // getDistance may run up to four times per comparison.
            if (d == d2)
            {
                if (getDistance(moviesCinemaObject) > getDistance(moviesCinemaObject2))
                {
                    return 1;
                }
                if (getDistance(moviesCinemaObject) < getDistance(moviesCinemaObject2))
                {
                    return -1;
                }
                return moviesCinemaObject.getName()
                        .compareToIgnoreCase(moviesCinemaObject2.getName());
            }
            else
            {
                return d ? -1 : 1;
            }
        }
    }

    private static class NoOpComparator implements Comparator<ExpandableSession>
    {
        @Override
        public int compare(ExpandableSession expandableSession,
                           ExpandableSession expandableSession2)
        {
            return 0;
        }
    }

    public static class CinemaFilterNameComparator implements Comparator<ExpandableSession>
    {
        ArrayList<CinemaFilterData> cinemaFilters;

        public CinemaFilterNameComparator(ArrayList<CinemaFilterData> arrayList)
        {
            cinemaFilters = arrayList;
        }

        /**
         * Returns the name of the first filter whose cinema id matches the session's, ignoring
         * case. Sessions with no matching filter get an empty name, so the comparison never sees
         * null.
         */
        private String getCinemaName(ExpandableSession expandableSession)
        {
            Iterator<CinemaFilterData> it = cinemaFilters.iterator();
            while (it.hasNext())
            {
                CinemaFilterData next = it.next();
                if (next.getCinemaId().equalsIgnoreCase(expandableSession.getCinemaId()))
                {
                    return next.getName();
                }
            }
            return "";
        }

        @Override
        public int compare(ExpandableSession expandableSession,
                           ExpandableSession expandableSession2)
        {
            return getCinemaName(expandableSession).compareToIgnoreCase(
                    getCinemaName(expandableSession2));
        }
    }

    public static class TicketSeatComparator implements Comparator<BookingTicket>
    {
        @Override
        public int compare(BookingTicket bookingTicket, BookingTicket bookingTicket2)
        {
            // Row id and seat number are joined as text and compared lexically, ignoring case.
            // Numbers are therefore not compared as numbers: "A10" sorts before "A9" because '1'
            // precedes '9'.
            return (bookingTicket.getSeatRowId() + bookingTicket.getSeatNumber()).compareToIgnoreCase(
                    bookingTicket2.getSeatRowId() + bookingTicket2.getSeatNumber());
        }
    }

    public static class TicketResponseSeatComparator implements Comparator<TicketResponse>
    {
        @Override
        public int compare(TicketResponse ticketResponse, TicketResponse ticketResponse2)
        {
            return (ticketResponse.getSeatRowId() + ticketResponse.getSeatNumber()).compareToIgnoreCase(
                    ticketResponse2.getSeatRowId() + ticketResponse2.getSeatNumber());
        }
    }

    public static class TicketLoyaltySequenceComparator implements Comparator<Ticket>
    {
        @Override
        public int compare(Ticket ticket, Ticket ticket2)
        {
            // Tickets in the same group, both loyalty-only or both open, are ordered by ascending
            // display sequence. For example, sequences 5 and 2 return 1, placing 2 first.
            // Otherwise the loyalty-only ticket comes first.
            if (ticket.isAvailableForLoyaltyMembersOnly() && ticket2.isAvailableForLoyaltyMembersOnly()
                    || !ticket.isAvailableForLoyaltyMembersOnly()
                    && !ticket2.isAvailableForLoyaltyMembersOnly())
            {
                if (ticket.getDisplaySequence() == ticket2.getDisplaySequence())
                {
                    return 0;
                }
                else if (ticket.getDisplaySequence() > ticket2.getDisplaySequence())
                {
                    return 1;
                }
                else
                {
                    return -1;
                }
            }
            else if (ticket.isAvailableForLoyaltyMembersOnly()
                    && !ticket2.isAvailableForLoyaltyMembersOnly())
            {
                return -1;
            }
            else
            {
                return 1;
            }
        }
    }

    private static class DateFilterComparator implements Comparator<DateFilterData>
    {
        @Override
        public int compare(DateFilterData dateFilterData, DateFilterData dateFilterData2)
        {
            // Both dates are parsed as yyyy-MM-dd. Any parse failure returns 0, so that pair is
            // treated as equal.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            try
            {
                return simpleDateFormat.parse(dateFilterData.getDate())
                        .compareTo(simpleDateFormat.parse(dateFilterData2.getDate()));
            } catch (Exception e)
            {
                return 0;
            }
        }
    }

    public static class GenreNameComparator implements Comparator<GenresFilterData>
    {
        @Override
        public int compare(GenresFilterData genresFilterData, GenresFilterData genresFilterData2)
        {
            return genresFilterData.getName().compareToIgnoreCase(genresFilterData2.getName());
        }
    }

    private static class LoyaltyCinemaSessionComparator implements Comparator<ExpandableSession>
    {
        ArrayList<MoviesCinemaObject> cinemas;

        public LoyaltyCinemaSessionComparator(ArrayList<MoviesCinemaObject> arrayList)
        {
            cinemas = arrayList;
        }

        /**
         * Finds the loyalty code of the cinema whose ID matches the session's cinema id, ignoring
         * case. An unmatched session yields an empty code, which is then passed to
         * FavoriteCinemas.isFavorite.
         */
        private String findLoyaltyCode(ExpandableSession expandableSession)
        {
            Iterator<MoviesCinemaObject> it = cinemas.iterator();
            while (it.hasNext())
            {
                MoviesCinemaObject next = it.next();
                if (next.getID().equalsIgnoreCase(expandableSession.getCinemaId()))
                {
                    return next.getLoyaltyCode();
                }
            }
            return "";
        }

        @Override
        public int compare(ExpandableSession expandableSession,
                           ExpandableSession expandableSession2)
        {
            boolean d = FavoriteCinemas.isFavorite(findLoyaltyCode(expandableSession));
            // Sessions of favorite cinemas come first. Ties are broken by title with
            // case-sensitive compareTo, so uppercase letters sort before lowercase.
            if (d == FavoriteCinemas.isFavorite(findLoyaltyCode(expandableSession2)))
            {
                return expandableSession.getTitle().compareTo(expandableSession2.getTitle());
            }
            return d ? -1 : 1;
        }
    }

    private static class MovieTitleComparator implements Comparator<MovieObjectInfo>
    {
        @Override
        public int compare(MovieObjectInfo movieObjectInfo, MovieObjectInfo movieObjectInfo2)
        {
            return movieObjectInfo.getTitle().compareToIgnoreCase(movieObjectInfo2.getTitle());
        }
    }

    private static class MovieWrapperTitleComparator implements Comparator<MovieEntry>
    {
        @Override
        public int compare(MovieEntry movieEntry, MovieEntry movieEntry2)
        {
            return movieEntry.getMovieInfo()
                    .getTitle()
                    .compareToIgnoreCase(movieEntry2.getMovieInfo().getTitle());
        }
    }

    private static class NewReleaseComparator implements Comparator<MovieObjectInfo>
    {
        @Override
        public int compare(MovieObjectInfo movieObjectInfo, MovieObjectInfo movieObjectInfo2)
        {
            boolean isNewRelease = movieObjectInfo.isNewRelease();
            // New releases come first. Within a group, titles are compared case-sensitively.
            if (isNewRelease == movieObjectInfo2.isNewRelease())
            {
                return movieObjectInfo.getTitle().compareTo(movieObjectInfo2.getTitle());
            }
            return isNewRelease ? -1 : 1;
        }
    }

    private static class OpeningDateComparator implements Comparator<MovieObjectInfo>
    {
        @Override
        public int compare(MovieObjectInfo movieObjectInfo, MovieObjectInfo movieObjectInfo2)
        {
            // Pre-sale movies come first. Within a group, movies are ordered by opening date, then
            // by case-sensitive title.
            boolean isPreSale = movieObjectInfo.isPreSale();
            if (isPreSale == movieObjectInfo2.isPreSale())
            {
                int i = 0;
                try
                {
                    String openingDate = movieObjectInfo.getOpeningDate();
                    // Everything from the first 'T' on is dropped, so a date-time string reduces
                    // to the date part that the yyyy-MM-dd format expects.
                    if (openingDate.contains("T"))
                    {
                        openingDate = openingDate.substring(0,
                                openingDate.indexOf("T"));
                    }
                    String openingDate2 = movieObjectInfo2.getOpeningDate();
                    if (openingDate2.contains("T"))
                    {
                        openingDate2 = openingDate2.substring(0,
                                openingDate2.indexOf("T"));
                    }
                    i = ListSorter.getDateFormat().parse(openingDate).compareTo(ListSorter.getDateFormat().parse(openingDate2));
                } catch (Exception e)
                {
                    // On a parse failure, i stays 0, so the pair falls through to the title
                    // comparison below.
                    e.printStackTrace();
                }
                if (i == 0)
                {
                    return movieObjectInfo.getTitle().compareTo(movieObjectInfo2.getTitle());
                }
                return i;
            }
            return isPreSale ? -1 : 1;
        }
    }

    private static class SessionTimeComparator implements Comparator<SessionDetailInfo>
    {
        @Override
        public int compare(SessionDetailInfo sessionDetailInfo, SessionDetailInfo sessionDetailInfo2)
        {
            // Times are parsed as 24-hour HH:mm:ss. A parse failure returns 0, leaving that pair
            // equal.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            try
            {
                return simpleDateFormat.parse(sessionDetailInfo.getTime())
                        .compareTo(simpleDateFormat.parse(sessionDetailInfo2.getTime()));
            } catch (Exception e)
            {
                return 0;
            }
        }
    }

    public static class StringIgnoreCaseComparator implements Comparator<String>
    {
        @Override
        public int compare(String o1, String o2)
        {
            // Case-insensitive, so "apple" and "Apple" compare equal and keep their relative order
            // under the stable sort.
            return o1.compareToIgnoreCase(o2);
        }
    }
}
