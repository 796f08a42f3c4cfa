/*
 * Filters a fixed list of mail domains against what follows the "@" in the typed text, and shows
 * the matches in place of the adapter's current items.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mail domain suggestions ("@domain") for an e-mail field: once "@" is typed, the domains that
 * start with what follows it are offered.
 */
public class EmailSuggestionAdapter extends ArrayAdapter<String> {

    private final List<String> domains;

    public EmailSuggestionAdapter(Context context, int resource, ArrayList<String> domains) {
        // The adapter gets its own copy to show, so clear() and addAll() in publishResults change
        // only the shown items while domains keeps the full list.
        super(context, resource, new ArrayList<>(domains));
        this.domains = domains;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence typed) {
                List<String> matches = new ArrayList<>();
                String text = typed == null ? "" : typed.toString().toLowerCase();
                int at = text.indexOf('@');
                if (at >= 0) {
                    for (String domain : domains) {
                        // The suffix keeps the "@", so domains are matched with their leading "@".
                        // Typed "ana@Gm" lowercases to "ana@gm", at is 3, and "@gm" matches
                        // "@gmail.com". Text without "@" leaves matches empty.
                        if (domain.toLowerCase().startsWith(text.substring(at))) matches.add(domain);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence typed, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
