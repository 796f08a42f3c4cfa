/*
 * Drives the search screen's views. init() tints the icons, gives the list a vertical layout and
 * attaches a watcher that posts a Description event with the typed text. showSuggestions, the show
 * and hide methods and clearSearchText are called from outside to switch the screen between
 * results, a prompt and a no-result message. The adapter is created on the first showSuggestions
 * call and reused after that, so later result lists only replace its data. showSearchMessage uses
 * the icon that updateIcons stores, so init() has to run before it.
 */
package com.torvelor.mvp.views.fragments;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DrawableBuilder;
import app.utils.BusProvider;

import com.torvelor.adapters.SearchSuggestionAdapter;
import com.torvelor.chile.R;

import java.util.List;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.BackPressEvent;
import app.events.ClearSearchTextEvent;
import app.events.Description;

/**
 * Holds the search screen's views. User actions leave this class only as events posted through
 * BusProvider.getInstance(), never as direct calls.
 */
public class SearchSuggestionView extends FragmentViewHolder {

    @BindView(R.id.search_list) RecyclerView recyclerViewSearch;
    @BindView(R.id.action_back_press) ImageView imageViewBackPress;
    @BindView(R.id.edt_search) EditText edt_search;

    @BindView(R.id.message_icon) ImageView messageIcon;
    @BindView(R.id.message_content) View messageContent;
    @BindView(R.id.txtMessage1) TextView txtMessage1;
    @BindView(R.id.txtMessage2) TextView txtMessage2;
    @BindView(R.id.txtWord) TextView txtWord;

    private SearchSuggestionAdapter adapter;

    /**
     * Tinted search icon built by updateIcons and used by showSearchMessage. It stays null if
     * there was no activity when init() ran, and then showSearchMessage clears the message icon
     * instead.
     */
    private Drawable searchDrawable;

    public SearchSuggestionView(BaseFragment fragment, View containerView) {
        super(fragment, containerView);
    }

    /**
     * Does nothing when the fragment has no activity, which leaves the back button's image and
     * searchDrawable unchanged.
     */
    private void updateIcons() {

        FragmentActivity activity = getActivity();
        if (activity != null) {

            DrawableBuilder builder = DrawableBuilder.withContext(activity).withDrawable(R.drawable.ic_back_arrow);
            Drawable backIcon = builder.withColor(R.color.white).tint().get();
            imageViewBackPress.setImageDrawable(backIcon);

            searchDrawable = DrawableBuilder.withContext(getActivity()).withDrawable(R.drawable.ic_search).withColor(R.color.white).tint().get();
        }
    }

    private void initRecyclerLayout() {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewSearch.setLayoutManager(llm);
    }

    @OnClick({R.id.action_back_press, R.id.action_clear_text})
    protected void auxViewClick(View view) {

        // Taps that arrive after the fragment has lost its activity are dropped and not posted.
        if (getActivity() != null) {

            int id = view.getId();
            if (id == R.id.action_back_press) {
                BusProvider.getInstance().post(new BackPressEvent());
            } else if (id == R.id.action_clear_text) {
                BusProvider.getInstance().post(new ClearSearchTextEvent());
            }
        }
    }

    /**
     * The current field text goes to the adapter together with the items. The first call builds
     * the adapter and later calls hand it the new data.
     */
    public void showSuggestions(List listHeader) {

        if (adapter == null) {
            adapter = new SearchSuggestionAdapter(getActivity(), listHeader, edt_search.getText().toString());
        } else {
            adapter.setData(listHeader, edt_search.getText().toString());
        }

        recyclerViewSearch.setAdapter(adapter);
    }

    /**
     * Setting empty text triggers afterTextChanged, but the watcher posts nothing for an empty
     * field, so clearing sends no Description.
     */
    public void clearSearchText() {
        edt_search.setText("");
    }

    public void hideMessage() {
        messageContent.setVisibility(View.GONE);
    }

    public void hideResults() {
        recyclerViewSearch.setVisibility(View.GONE);
    }

    /**
     * Each call adds another text watcher, so calling init() twice would post every Description
     * twice.
     */
    public void init() {

        updateIcons();
        initRecyclerLayout();

        edt_search.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

            // Only non-empty text is posted. Typing "ab" and then deleting both letters posts
            // Description("a"), Description("ab"), Description("a") and then nothing.
            if (edt_search!=null && edt_search.getText().toString().length() > 0) {
                    BusProvider.getInstance().post(new Description(edt_search.getText().toString()));
                }
            }
        });
    }

    /**
     * Prompt state: the second message line and the searched word are hidden here, and
     * showNoResultMessage turns them back on.
     */
    public void showSearchMessage() {

        txtMessage2.setVisibility(View.GONE);
        txtWord.setVisibility(View.GONE);
        txtMessage1.setText(R.string.text_message_search);
        messageIcon.setImageDrawable(searchDrawable);
        messageContent.setVisibility(View.VISIBLE);
    }

    /**
     * No-result state, echoing the current field text in txtWord. The icon comes from a resource,
     * so this state works even if searchDrawable was never built.
     */
    public void showNoResultMessage() {
        txtMessage1.setText(R.string.text_not_result_message1_search);
        txtWord.setText(edt_search.getText());
        txtMessage2.setVisibility(View.VISIBLE);
        txtWord.setVisibility(View.VISIBLE);
        messageIcon.setImageResource(R.drawable.ic_bad_face);
        messageContent.setVisibility(View.VISIBLE);
    }

    public void showResults() {
        recyclerViewSearch.setVisibility(View.VISIBLE);
    }
}
