package app.interactor;

import com.torvelor.network.models.ExpirationData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Card expiry choices: this year and the next ten, and the months of the chosen year ("01" to
 * "12"), this year's from the current month on. Selection flags live on the items, set by the
 * dialog's lists.
 */
public class ExpirationDialogInteractor {

    private static final int YEARS_AHEAD = 10;

    private final ArrayList<ExpirationData> years = new ArrayList<>();
    private ArrayList<ExpirationData> months;
    private String selectedYear;

    public ExpirationDialogInteractor() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = currentYear; year <= currentYear + YEARS_AHEAD; year++) {
            years.add(new ExpirationData(String.valueOf(year), false));
        }
        months = buildMonths(null);
    }

    public ArrayList<ExpirationData> getYears() {
        return years;
    }

    public ArrayList<ExpirationData> getMonths() {
        return months;
    }

    /**
     * Chooses the year and rebuilds the month list for it.
     */
    public void selectYear(String year) {
        selectedYear = year;
        months = buildMonths(year);
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    /**
     * The month flagged selected in the current month list, or null.
     */
    public String getSelectedMonth() {
        for (ExpirationData month : months) {
            if (month.isSelected()) return month.getDate();
        }
        return null;
    }

    private static ArrayList<ExpirationData> buildMonths(String year) {
        Calendar now = Calendar.getInstance();
        int first = String.valueOf(now.get(Calendar.YEAR)).equals(year) ? now.get(Calendar.MONTH) + 1 : 1;
        ArrayList<ExpirationData> list = new ArrayList<>();
        for (int month = first; month <= 12; month++) {
            list.add(new ExpirationData(String.format(Locale.US, "%02d", month), false));
        }
        return list;
    }
}
