/*
 * Fills a LinearLayout with one row per rate entry of a FormatsRateInfo: a type label, then the
 * general price and then the special price, each formatted through the currency_sign string. Each
 * row is tagged with the info's name, and clearRows uses that tag to remove only those rows and
 * keep other children such as untagged headers. currentName remembers the name shown, so a repeat
 * call for the same name, ignoring case, only makes the table visible. A null info hides the
 * table.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.FormatsRateDaysInfo;
import com.torvelor.network.models.movieinfo.FormatsRateInfo;
import com.torvelor.views.MontserratTextView;

public class FormatRatesTable {
    private String currentName = "";
    private LinearLayout table;

    public FormatRatesTable(LinearLayout table) {
        this.table = table;
    }

    public void showRates(Context context, FormatsRateInfo formatsRateInfo) {
        if (formatsRateInfo == null) {
            setVisible(false);
            return;
        }

        setVisible(true);
        // currentName starts as "", so a first info whose name is "" builds no rows.
        if (currentName.equalsIgnoreCase(formatsRateInfo.getName())) return;

        // Must run before currentName changes, because clearRows removes rows tagged with the old
        // name.
        clearRows();
        currentName = formatsRateInfo.getName();

        // Each row is 50 dp high and centred vertically; the same params object is shared by every
        // row.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50));
        llp.gravity = Gravity.CENTER_VERTICAL;

        LayoutInflater inflater = LayoutInflater.from(context);

        LinearLayout row;
        for (FormatsRateDaysInfo daysInfo : formatsRateInfo.getRates()) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            row.setDividerDrawable(context.getDrawable(R.drawable.theater_detail_horizontal_table_divider));
            row.setLayoutParams(llp);

            row.setTag(formatsRateInfo.getName());

            MontserratTextView tv;
            tv = (MontserratTextView) inflater.inflate(R.layout.prices_table_cinema, row, false);
            tv.setText(daysInfo.getType());
            row.addView(tv);

            tv = (MontserratTextView) inflater.inflate(R.layout.prices_table_price, row, false);
            tv.setText(String.format(context.getResources().getString(R.string.currency_sign), FormatUtils.formatPrice(daysInfo.getGeneralRate())));
            row.addView(tv);

            tv = (MontserratTextView) inflater.inflate(R.layout.prices_table_price, row, false);
            tv.setText(String.format(context.getResources().getString(R.string.currency_sign), FormatUtils.formatPrice(daysInfo.getSpecialRate())));
            row.addView(tv);

            table.addView(row);
        }

    }

    public void clearRows() {
        String currentTag;
        // Walks backward so that removing a child does not shift the indexes still to visit; tags
        // must be Strings or the cast throws.
        for (int i = table.getChildCount() - 1; i >= 0; i--) {
            currentTag = (String) table.getChildAt(i).getTag();
            if (currentTag == null) continue;

            if (currentTag.equalsIgnoreCase(currentName)) {
                table.removeViewAt(i);
            }
        }

    }

    public void setVisible(boolean visible) {
        table.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
