/*
 * Fills the four view fields of a MovieDateCinemaAdapter.DateHolder by id from its item view, and
 * unbind sets them back to null.
 */
package com.torvelor.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class MovieDateCinemaAdapter$DateHolder_ViewBinding implements Unbinder {
  private MovieDateCinemaAdapter.DateHolder target;

  public MovieDateCinemaAdapter$DateHolder_ViewBinding(MovieDateCinemaAdapter.DateHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id, and the TextView lookups also fail if
    // the view found is of another type.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.tviDay = Utils.findRequiredViewAsType(source, R.id.tviDay, "field 'tviDay'", TextView.class);
    target.tviDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tviDayOfWeek, "field 'tviDayOfWeek'", TextView.class);
    target.tviMonth = Utils.findRequiredViewAsType(source, R.id.tviMonth, "field 'tviMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieDateCinemaAdapter.DateHolder target = this.target;
    // Because this.target is cleared before the fields, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaContent = null;
    target.tviDay = null;
    target.tviDayOfWeek = null;
    target.tviMonth = null;
  }
}
