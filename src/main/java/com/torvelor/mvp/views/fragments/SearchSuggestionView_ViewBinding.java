/*
 * Wires a SearchSuggestionView to its layout. The constructor fills eight view fields by id and
 * sends clicks on the back button and on the clear-text control to auxViewClick. unbind() nulls
 * those fields and removes both click listeners. The clear-text control is not a field of the
 * target: only this binding holds it, in view2131296304, so that its listener can be removed
 * later. unbind() throws if it is called a second time.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class SearchSuggestionView_ViewBinding implements Unbinder {
  private SearchSuggestionView target;

  /**
   * Back button reference, kept so that unbind() can detach its listener after the target's field
   * has been nulled.
   */
  private View view2131296296;

  private View view2131296304;

  public SearchSuggestionView_ViewBinding(final SearchSuggestionView target, View source) {
    this.target = target;

    View view;
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'recyclerViewSearch'", RecyclerView.class);
    // A single lookup serves both the field and the click handler. If the id is missing, the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.action_back_press, "field 'imageViewBackPress' and method 'auxViewClick'");
    target.imageViewBackPress = Utils.castView(view, R.id.action_back_press, "field 'imageViewBackPress'", ImageView.class);
    view2131296296 = view;
    // The debouncing listener drops clicks that come in rapid succession, so a quick double tap
    // reaches auxViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxViewClick(p0);
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageContent = Utils.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.txtMessage1 = Utils.findRequiredViewAsType(source, R.id.txtMessage1, "field 'txtMessage1'", TextView.class);
    target.txtMessage2 = Utils.findRequiredViewAsType(source, R.id.txtMessage2, "field 'txtMessage2'", TextView.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txtWord, "field 'txtWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_clear_text, "method 'auxViewClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auxViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSuggestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSearch = null;
    target.imageViewBackPress = null;
    target.edt_search = null;
    target.messageIcon = null;
    target.messageContent = null;
    target.txtMessage1 = null;
    target.txtMessage2 = null;
    target.txtWord = null;

    // Removing the listeners stops the views from calling auxViewClick on a target whose fields
    // are now null.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
