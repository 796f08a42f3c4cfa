/*
 * Wraps one cinema and looks up its format rates, either by format name or by the current weekday.
 */
package app.checkout2;

import app.base.BaseResponseAdapter;

import com.torvelor.network.models.movieinfo.FormatsRateInfo;
import com.torvelor.network.models.movieinfo.MoviesCinemaObject;

import java.util.ArrayList;
import java.util.Calendar;

public class CinemaFormats extends BaseResponseAdapter{
    private MoviesCinemaObject cinema;

    public CinemaFormats(MoviesCinemaObject cinema) {
        this.cinema = cinema;
    }

    public MoviesCinemaObject getCinema() {
        return cinema;
    }

    /**
     * Returns the first rate whose name matches ignoring case, or null when none does; the
     * cinema's rate list must be non-null.
     */
    public FormatsRateInfo findFormatByName(String name){
        for (FormatsRateInfo formatsRateInfo : cinema.getFormatsRate()){
            if(formatsRateInfo.getName().equalsIgnoreCase(name)){
                return formatsRateInfo;
            }
        }
        return null;
    }

    public FormatsRateInfo getTodayFormatRate(){
        Calendar calendar  = Calendar.getInstance();
        // Calendar numbers Sunday 1 and Monday 2, so subtracting 2 maps Monday to 0 and Saturday
        // to 5, and Sunday's -1 becomes 6. The list is therefore read as seven entries starting on
        // Monday.
        int todayIndex =calendar.get(Calendar.DAY_OF_WEEK)-2;
        // A null or empty rate list yields null instead of an index lookup.
        if(getFormatsRate() != null && !getFormatsRate().isEmpty()){
           if(todayIndex == -1){
               todayIndex = 6;
           }
            return getFormatsRate().get(todayIndex);
        }else{
            return null;
        }
    }

    public ArrayList<FormatsRateInfo> getFormatsRate() {
        return cinema.getFormatsRate();
    }
}
