/*
 * Splits a cached movie list into three tab lists (board, coming soon, festival), offers the
 * filter choices found in a tab's movies, and returns a tab's movies narrowed by the current
 * filter selections. Selections are held in fields set by the setters. Each filtered getter
 * rebuilds typeFilters from them and then runs every selected matcher over each movie. Tab lists
 * and the date options are cached in fields, so setMovieCache must come before the first getter
 * call, and a later cache change reaches a tab list only while that list is empty.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;
import app.util.CalendarUtils;
import app.util.ListSorter;

import com.torvelor.network.models.CensureFilterData;
import com.torvelor.network.models.CityFilterData;
import com.torvelor.network.models.DateFilterData;
import com.torvelor.network.models.FormatFilterData;
import com.torvelor.network.models.GenresFilterData;
import com.torvelor.network.models.LanguageFilterData;
import com.torvelor.network.models.MoreFilterData;
import com.torvelor.network.models.TypeFilterData;
import com.torvelor.network.models.movieinfo.ListMovieCacheInfo;
import com.torvelor.network.models.movieinfo.MovieObjectInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class MovieListFilter extends BaseResponseAdapter
{
    private ArrayList<DateFilterData> dates;

    private CensureFilterData censure;
    private CityFilterData city;
    private DateFilterData date;

    private ArrayList<FormatFilterData> formats;
    private ArrayList<GenresFilterData> genres;
    private ArrayList<LanguageFilterData> languages;
    private ArrayList<TypeFilterData> typeFilters;


    private ArrayList<MovieObjectInfo> festivalMovies;
    private ArrayList<MovieObjectInfo> comingSoonMovies;
    private ArrayList<MovieObjectInfo> boardMovies;

    private ListMovieCacheInfo movieCache;
    private ArrayList<MoviesCinemaObject> cinemas;

    /**
     * Movies are the same when their ids match ignoring case; notInList relies on this rather than
     * on object identity.
     */
    private static boolean sameMovie(MovieObjectInfo info, MovieObjectInfo currentMovie)
    {
       return info.getId().equalsIgnoreCase(currentMovie.getId());
    }

    private static boolean notInList(ArrayList list, MovieObjectInfo movieInfo)
    {
        return list.stream().noneMatch(o -> sameMovie(movieInfo, (MovieObjectInfo) o));
    }

    /**
     * Any other tab name falls back to the board list.
     */
    private ArrayList<MovieObjectInfo> moviesForTab(String tab){
        switch (tab){
            case "board.tab":
                return getBoardMovies();
            case "next.releases.tab":
                return getComingSoonMovies();
            case "events.tab":
                return getFestivalMovies();
            default:
                return getBoardMovies();
        }
    }

    /**
     * A movie survives only if it passes every selected filter. Example: with a city and a genre
     * chosen, a movie shown in that city but of another genre fails the genre check, is collected,
     * and is dropped by the id-based stream filter below. When the guard finds nothing set, the
     * list is returned unchanged.
     */
    private ArrayList<MovieObjectInfo> applyFilters(ArrayList movieList) {
        buildTypeFilters();

        ArrayList possibleResults = new ArrayList();
        // The guard tests languages for null, not for a selected entry, so a language list with
        // nothing selected still enters the loop, where no language check runs because its type
        // filter is unselected.
        if (date != null || city != null || hasGenreSelected() || hasFormatSelected() || languages != null || censure != null) {
            for(Object o :movieList) {
                MovieObjectInfo info = (MovieObjectInfo) o;

                // a movie failing any selected filter is collected and removed below
                for (TypeFilterData f : typeFilters) {
                    if (f.isSelected()) {
                        int type = f.getName();
                        switch (type) {
                            case 1:
                                // continue here applies to the enclosing for loop, so a passing
                                // movie moves on to the next type filter and skips the add below;
                                // a failing movie can be added once per failed filter.
                                if (matchesCity(info)) continue;
                                break;
                            case 3:
                                if (matchesDate(info)) continue;
                                break;
                            case 4:
                                if (matchesGenre(info)) continue;
                                break;
                            case 10:
                                if (matchesFormat(info)) continue;
                                break;
                            case 9:
                                if (matchesLanguage(info)) continue;
                                break;
                            case 11:
                                if (matchesCensure(info)) continue;
                                break;
                            default:
                                // buildTypeFilters creates only the six codes handled above, so
                                // this branch is reached only if that list changes.
                                throw new IllegalStateException("Unexpected value: " + f.getName());
                        }
                        possibleResults.add(info);
                    }
                }
            }

            movieList = (ArrayList<MovieObjectInfo>) movieList.stream()
                    .filter(o -> notInList(possibleResults, (MovieObjectInfo) o))
                    .collect(Collectors.toList());

        }
        return movieList;
    }

    private ArrayList<MovieObjectInfo> getFestivalMovies() {
        // An empty list counts as not built, so a tab with no matching movies is rescanned on
        // every call.
        if(festivalMovies == null || festivalMovies.isEmpty()) {
            festivalMovies = new ArrayList<>();
            if(getMovieCache() != null){
                for(MovieObjectInfo info: getMovieCache().getMovies()){
                    if(info.getFestival() != null && !info.getFestival().isEmpty()) {
                        festivalMovies.add(info);
                    }
                }
            }
        }
        return festivalMovies;
    }

    private ArrayList<MovieObjectInfo> getComingSoonMovies() {
        // A movie that is coming soon or on pre-sale and also tagged with a festival appears here
        // and in the festival list.
        if(comingSoonMovies == null || comingSoonMovies.isEmpty()){
            comingSoonMovies = new ArrayList<>();
            if(getMovieCache() != null) {
                for (MovieObjectInfo info : getMovieCache().getMovies()) {
                    if (info.isComingSoon() || info.isPreSale()) {
                        comingSoonMovies.add(info);
                    }
                }
            }
        }
        return comingSoonMovies;
    }

    /**
     * Board holds what remains after removing coming-soon, pre-sale and festival movies, so it
     * never overlaps the other two tabs.
     */
    private ArrayList<MovieObjectInfo> getBoardMovies(){
        if(boardMovies == null || boardMovies.isEmpty()){
            boardMovies = new ArrayList<>();
            if(getMovieCache() != null) {
                for (MovieObjectInfo info : getMovieCache().getMovies()) {
                    if (info.isComingSoon() || info.isPreSale()) {
                        continue;
                    }
                    if(info.getFestival() != null && !info.getFestival().isEmpty()){
                        continue;
                    }
                    boardMovies.add(info);
                }
            }
        }
        return boardMovies;
    }

    /**
     * Reads movieCache directly, so it must be set; unlike the tab getters there is no null check.
     */
    public boolean hasFestival(){
        for(MovieObjectInfo info: movieCache.getMovies()){
            if(info.getFestival() != null && !info.getFestival().isEmpty()){
                return true;
            }
        }

        return false;
    }

    /**
     * Language counts only when an entry is selected, whereas city, date and censure count as soon
     * as they are non-null.
     */
    public boolean hasNoFilter(){
        return date == null && city == null
                && !hasGenreSelected()
                && !hasFormatSelected()
                && censure == null
                && !hasLanguageSelected();
    }

    public boolean hasFormatSelected(){
        if (formats != null && !formats.isEmpty())
        {
            for(FormatFilterData f : formats){
                if(f.isSelected())
                    return true;
            }
        }

        return false;
    }
    public boolean hasGenreSelected(){
        if (genres != null && !genres.isEmpty())
        {
            for(GenresFilterData g : genres){
                if(g.isSelected())
                    return true;
            }
        }

        return false;
    }

    public boolean hasLanguageSelected(){
        if (languages != null && !languages.isEmpty())
        {
            for(LanguageFilterData l : languages){
                if(l.isSelected())
                    return true;
            }
        }

        return false;
    }


    /**
     * The contains helpers compare case-insensitively and scan linearly; the option builders use
     * them to drop duplicates.
     */
    public boolean containsCensure(ArrayList<CensureFilterData> filterData, String string){

        for(CensureFilterData data: filterData){
            if(data.getName().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }
    public boolean containsCity(ArrayList<CityFilterData> filterData, String string){

        for(CityFilterData data: filterData){
            if(data.getCityName().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }
    public boolean containsDate(ArrayList<DateFilterData> filterData, String string){

        for(DateFilterData data: filterData){
            if(data.getDate().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }
    public boolean containsFormat(ArrayList<FormatFilterData> filterData, String string){

        for(FormatFilterData data: filterData){
            if(data.getName().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }
    public boolean containsGenre(ArrayList<GenresFilterData> filterData, String string){

        for(GenresFilterData data: filterData){
            if(data.getName().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }
    public boolean containsLanguage(ArrayList<LanguageFilterData> filterData, String string){

        for(LanguageFilterData data: filterData){
            if(data.getName().equalsIgnoreCase(string))
                return true;
        }

        return false;
    }

    /**
     * Plain equality, so unlike the contains helpers the rating must match case exactly; censure
     * must be non-null, which holds whenever its type filter is selected.
     */
    public boolean matchesCensure(MovieObjectInfo info){

        ArrayList<String> ratings = new ArrayList<>();
        ratings.add(info.getRatingDescription());

        return ratings.contains(censure.getName());
    }

    /**
     * Collects the distinct cities of all cinemas showing the movie and checks the selected city
     * name exactly, including case.
     */
    public boolean matchesCity(MovieObjectInfo info){

        ArrayList<String> cities = new ArrayList<>();
        for(MoviesCinemaObject cinema: info.getCinemas()){
            if(!cities.contains(cinema.getCity())){
                cities.add(cinema.getCity());
            }
        }

        return cities.contains(city.getCityName());
    }

    /**
     * Gathers the short form of every date of every cinema showing the movie and checks for the
     * selected date's getDate value.
     */
    public boolean matchesDate(MovieObjectInfo info){

        ArrayList<String> dates = new ArrayList<>();
        for(MoviesCinemaObject cinema: info.getCinemas()){
            for(String string: cinema.getDates()) {
                if (!dates.contains(cinema.getDateShort(string))) {
                    dates.add(cinema.getDateShort(string));
                }
            }
        }

        return dates.contains(date.getDate());
    }

    /**
     * Every selected format must appear in the movie's formats: the count of selected formats must
     * equal the count of matches. Example: 2D and 3D selected and a movie listing only 2D gives 2
     * against 1, so it fails; a movie without formats fails as soon as one format is selected.
     */
    public boolean matchesFormat(MovieObjectInfo info)
    {
        int numFormats=0;
        int matchFormats=0;

        for(FormatFilterData f : formats){
            if(f.isSelected()){
                numFormats +=1;
                if(info.getFormats() != null) for(String string :info.getFormats()){
                    if(f.getName().equalsIgnoreCase(string)){
                        matchFormats += 1;
                    }
                }
            }
        }

        return numFormats == matchFormats;
    }

    /**
     * Unlike formats and languages, genre is any-of: one selected genre equal to the movie's
     * single genre is enough.
     */
    public boolean matchesGenre(MovieObjectInfo info)
    {
        for(GenresFilterData f : genres){
            if(f.isSelected()){

                if(f.getName().equalsIgnoreCase(info.getGenre())){
                   return true;
                }
            }
        }

        return false;
    }
    /**
     * All-of, like matchesFormat: each selected language must be among the movie's languages.
     */
    public boolean matchesLanguage(MovieObjectInfo info)
    {
        int numLanguages=0;
        int matchLanguages =0;

        for(LanguageFilterData f : languages){
            if(f.isSelected()){
                numLanguages +=1;
                if(info.getLanguages() != null) for(String string :info.getLanguages()){
                    if(f.getName().equalsIgnoreCase(string)){
                        matchLanguages += 1;
                    }
                }
            }
        }

        return numLanguages == matchLanguages;
    }

    /**
     * Also drops city, date and the cached date options, so getDateOptions rebuilds on its next
     * call; clearSelections below keeps those three.
     */
    public void clearFilters(){
        genres = null;
        formats = null;
        censure = null;
        languages = null;
        city = null;
        date = null;
        dates = null;
    }

    public ListMovieCacheInfo getMovieCache() {
        return movieCache;
    }

    public void setMovieCache(ListMovieCacheInfo movieCache) {
        this.movieCache = movieCache;
    }

    public CensureFilterData getCensure() {
        return censure;
    }

    public CityFilterData getCity() {
        return city;
    }

    public DateFilterData getDate() {
        return date;
    }

    public void setCinemas(ArrayList<MoviesCinemaObject> cinemas) {
        this.cinemas = cinemas;
    }

    public void setCensure(CensureFilterData censure) {
        this.censure = censure;
    }

    public void setCity(CityFilterData city) {
        this.city = city;
    }

    public void setDate(DateFilterData date) {
        this.date = date;
    }

    public void setFormats(ArrayList<FormatFilterData> formats) {
        this.formats = formats;
    }

    public void setGenres(ArrayList<GenresFilterData> genres) {
        this.genres = genres;
    }

    public void setLanguages(ArrayList<LanguageFilterData> languages) {
        this.languages = languages;
    }

    public void clearSelections(){
        genres = null;
        formats = null;
        censure = null;
        languages = null;
    }

    // type codes: 1 city, 3 date, 4 genre, 11 censure, 10 format, 9 language
    public void buildTypeFilters(){
        // All six codes are always added with their selected flag, and this order is the order in
        // which applyFilters runs the checks.
        typeFilters = new ArrayList<>();
        typeFilters.add(new TypeFilterData(1, city != null));
        typeFilters.add(new TypeFilterData(3, date != null));
        typeFilters.add(new TypeFilterData(4, hasGenreSelected()));
        typeFilters.add(new TypeFilterData(11, censure != null));
        typeFilters.add(new TypeFilterData(10, hasFormatSelected()));
        typeFilters.add(new TypeFilterData(9, hasLanguageSelected()));
    }

    /**
     * Counts individual selected entries, not filter kinds, and leaves out city and date. Example:
     * two genres, one format and a censure give 4.
     */
    public int countActiveFilters(){
        int count = 0;

        if(genres != null){
            for(GenresFilterData g: genres){
                if(g.isSelected())
                    count += 1;
            }
        }
        if(formats != null){
            for(FormatFilterData f: formats){
                if(f.isSelected())
                    count += 1;
            }
        }
        if(languages != null){
            for(LanguageFilterData l: languages){
                if(l.isSelected())
                    count += 1;
            }
        }
        if(censure != null){
            count++;
        }

        return count;
    }

    /**
     * One option per distinct rating description, in first-seen order of the tab's movies.
     */
    public  ArrayList<CensureFilterData> getCensureOptions(String tab){
        ArrayList<CensureFilterData> options = new ArrayList<>();
        if(moviesForTab(tab) != null){
            for(MovieObjectInfo info: moviesForTab(tab)){
                if(!containsCensure(options, info.getRatingDescription()))
                    options.add(new CensureFilterData(info.getRatingDescription()));
            }
        }
        return options;
    }

    /**
     * Ignores tabs and scans the whole cache, so movieCache must be set.
     */
    public ArrayList<CityFilterData> getCityOptions(){
        ArrayList<CityFilterData> options = new ArrayList<>();

            for (MovieObjectInfo info : getMovieCache().getMovies()) {
                for (MoviesCinemaObject cinemaObject : info.getCinemas()) {
                    if (!containsCity(options, cinemaObject.getCity())) {
                        options.add(new CityFilterData(cinemaObject.getCity()));
                    }
                }
            }

        return options;
    }

    /**
     * Built once and cached in dates, so the tab given on later calls is ignored until
     * clearFilters resets it. Dates are deduplicated by short form before the selectable check,
     * then sorted by ListSorter.
     */
    public ArrayList<DateFilterData> getDateOptions(String tab){

        if(dates == null){
            dates = new ArrayList<>();
            if(moviesForTab(tab) != null){
                for(MovieObjectInfo info: moviesForTab(tab)){
                    for(MoviesCinemaObject cinemaObject: info.getCinemas()){
                        for(String string: cinemaObject.getDates()){
                            if(!containsDate(dates, cinemaObject.getDateShort(string))) {
                                if (CalendarUtils.isSelectableDate(CalendarUtils.parseDate(string))) {
                                    dates.add(new DateFilterData(cinemaObject.getDateShort(string), cinemaObject.getDateInfo(string)));
                                }
                            }
                        }
                    }
                }
            }
            ListSorter.sortDateFilters(dates);
        }
        return dates;
    }

    public ArrayList<FormatFilterData> getFormatOptions(String tab){
        ArrayList<FormatFilterData> options = new ArrayList<>();
        if(moviesForTab(tab) != null){
            for(MovieObjectInfo info: moviesForTab(tab)){
                if(info.getFormats() != null) {
                    for (String string : info.getFormats()) {
                        if (!containsFormat(options, string))
                            options.add(new FormatFilterData(string));
                    }
                }
            }
        }
        return options;
    }

    /**
     * Deduplicated ignoring case and sorted by name; format and language options keep first-seen
     * order instead.
     */
    public ArrayList<GenresFilterData> getGenreOptions(String tab){
        ArrayList<GenresFilterData> options = new ArrayList<>();
        if(moviesForTab(tab) != null){
            for(MovieObjectInfo info : moviesForTab(tab)){
                if(!containsGenre(options, info.getGenre()))
                    options.add(new GenresFilterData(info.getGenre()));
            }
        }
        ListSorter.sortGenresByName(options);
        return options;
    }

    public ArrayList<LanguageFilterData> getLanguageOptions(String tab){
        ArrayList<LanguageFilterData> options = new ArrayList<>();
        if(moviesForTab(tab) != null){
            for(MovieObjectInfo info : moviesForTab(tab)){
                if(info.getLanguages() != null) {
                    for (String string : info.getLanguages()) {
                        if (!containsLanguage(options, string))
                            options.add(new LanguageFilterData(string));
                    }
                }
            }
        }

        return options;
    }

    /**
     * A fixed list of four labels, always in this order.
     */
    public ArrayList<MoreFilterData> getMoreFilters(){
        ArrayList<MoreFilterData> filters = new ArrayList<>();
        filters.add(new MoreFilterData("Género"));
        filters.add(new MoreFilterData("Idioma"));
        filters.add(new MoreFilterData("Formato"));
        filters.add(new MoreFilterData("Censura"));
        return filters;
    }






    /**
     * With no filter set it returns the cached tab list itself, so a caller changing the result
     * also changes the cache; otherwise a new list comes back.
     */
    public ArrayList<MovieObjectInfo> getFilteredFestivalMovies() {
        return applyFilters(getFestivalMovies());
    }

    public ArrayList<MovieObjectInfo> getFilteredComingSoonMovies() {
        return applyFilters(getComingSoonMovies());
    }

    public ArrayList<MovieObjectInfo> getFilteredBoardMovies() {
        return applyFilters(getBoardMovies());
    }
}
