/*
 * Appends one inflated row per format name to a LinearLayout, setting each row's text view to the
 * name. Rows already in the container are kept, so repeated calls add duplicates.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

import java.util.List;

public class FormatItemsBinder {

	private List<String> formats;
	private LinearLayout container;

	public FormatItemsBinder(List<String> formats, LinearLayout container) {
		this.formats = formats;
		this.container = container;
	}

	public void addFormatViews(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);

		for(String formatName : formats) {

			// Inflated against the container for its layout params but not attached, because
			// addView below attaches it.
			View formatCell = inflater.inflate(R.layout.forma_utility_item, container, false);
			MontserratTextView cinemaName =
				(MontserratTextView) formatCell.findViewById(R.id.tvFormat);
			cinemaName.setVisibility(View.VISIBLE);
			cinemaName.setText(formatName);
			container.addView(formatCell);
		}


	}
}
