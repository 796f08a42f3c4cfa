/*
 * Fills a detail screen's sections (synopsis, director, actors, formats and languages) from data
 * passed in by a caller. Each show method either fills its section and makes the panel visible, or
 * sets the panel to GONE when there is nothing to show, so empty sections collapse out of the
 * layout. The bound fields must be set before any show method runs.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.torvelor.chile.R;
import com.torvelor.network.models.movieinfo.CastInfo;
import com.torvelor.views.ActorsListView;

import app.base.FragmentViewHolder;
import app.ui.FormatItemsAdapter;
import app.ui.FormatItemsBinder;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailView extends FragmentViewHolder {

    @BindView(R.id.sinopsis_panel)
    View mSynopsisPanel;
    @BindView(R.id.sinopsis_text)
    TextView mSynopsisText;
    @BindView(R.id.director_panel)
    View mDirectorPanel;
    @BindView(R.id.director_text)
    TextView mDirectorText;
    @BindView(R.id.language_panel)
    View mLanguagePanel;
    @BindView(R.id.llLanguages)
    LinearLayout mLanguagesList;
    @BindView(R.id.formats_panel)
    View mFormatsPanel;
    @BindView(R.id.llFormats)
    LinearLayout mFormatsList;
    @BindView(R.id.actors_panel)
    View mActorsPanel;
    @BindView(R.id.actors_list)
    ActorsListView mActorsList;

    public DetailView(BaseFragment fragment, View view) {
        super(fragment, view);
    }

    /**
     * Null and "" both hide the panel; the old text stays in mSynopsisText, since it is only
     * written when the panel is shown.
     */
    public void showSynopsis(String synopsis) {
        if(synopsis != null && !synopsis.isEmpty()) {
            mSynopsisPanel.setVisibility(View.VISIBLE);
            mSynopsisText.setText(synopsis);
        } else {
            mSynopsisPanel.setVisibility(View.GONE);
        }
    }

    public void showDirector(String director) {
        // Whitespace-only input such as "  " hides the panel, yet the text is still written to
        // mDirectorText in either case.
        mDirectorPanel.setVisibility(director.trim().isEmpty() ? View.GONE : View.VISIBLE);
        mDirectorText.setText(director);
    }

    public void showActors(ArrayList<CastInfo> actors) {
        if(actors != null && !actors.isEmpty()) {
            mActorsPanel.setVisibility(View.VISIBLE);
            mActorsList.setActorsList(actors);
        } else {
            mActorsPanel.setVisibility(View.GONE);
        }
    }

    public void showFormats(List<String> formatsList) {
        // With no attached activity the method returns before touching the panel, leaving whatever
        // visibility it had; showLanguages does the same.
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        if(formatsList != null && !formatsList.isEmpty()) {
            mFormatsPanel.setVisibility(View.VISIBLE);
            // Hands the list and the mFormatsList container to FormatItemsAdapter, which adds the
            // format views given the activity.
            FormatItemsAdapter adapter = new FormatItemsAdapter(formatsList, mFormatsList);
            adapter.addFormatViews(activity);
        } else {
            mFormatsPanel.setVisibility(View.GONE);
        }
    }

    public void showLanguages(List<String> languages) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        if(languages != null && !languages.isEmpty()) {
            mLanguagePanel.setVisibility(View.VISIBLE);
            // Languages go through FormatItemsBinder instead of the adapter used for formats, with
            // mLanguagesList as the container.
            FormatItemsBinder formatItemsBinder = new FormatItemsBinder(languages, mLanguagesList);
            formatItemsBinder.addFormatViews(activity);
        } else {
            mLanguagePanel.setVisibility(View.GONE);
        }
    }
}
