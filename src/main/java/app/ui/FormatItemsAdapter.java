/*
 * Fills a LinearLayout with one inflated row per format string, each showing that string in its
 * text view. It only appends, so calling addFormatViews twice duplicates the rows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

import java.util.List;

public class FormatItemsAdapter {

	private List<String> formats;
	private LinearLayout container;

	public FormatItemsAdapter(List<String> formats, LinearLayout container) {
		this.formats = formats;
		this.container = container;
	}

	public void addFormatViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		for (String format : formats) {
			// attachToRoot is false so the container supplies layout params, and the row is added
			// explicitly below, in list order.
			View formatItem = inflater.inflate(R.layout.forma_utility_item, container, false);

			MontserratTextView tvFormat = (MontserratTextView)
					formatItem.findViewById(R.id.tvFormat);
			tvFormat.setVisibility(View.VISIBLE);
			tvFormat.setText(format);

			container.addView(formatItem);
		}
	}
}
