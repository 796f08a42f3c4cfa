package app.movies.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The app's spinner adapter: the given texts in the given item layout (a TextView), both shown
 * and dropped down.
 */
public class IdTypeAdapter extends ArrayAdapter<String> {

    public IdTypeAdapter(Context context, int layoutRes, String[] items) {
        super(context, layoutRes, items);
    }
}
