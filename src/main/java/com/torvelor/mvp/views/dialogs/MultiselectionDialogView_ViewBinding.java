/*
 * Connects a MultiselectionDialogView to its layout. It fills the list, container, title,
 * filter-button and close-button fields, and routes taps on the title, filter button and close
 * button to onClickTitleMoreFilters, sendSelectedFilters and close. unbind clears the fields and
 * the three listeners so the views stop calling the holder.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;
import com.torvelor.views.MontserratTextView;

public class MultiselectionDialogView_ViewBinding implements Unbinder {
  private MultiselectionDialogView target;

  private View mTitleView;

  private View mFilterView;

  private View mCloseView;

  /**
   * Each lookup is required, so a layout missing any of the five ids fails here. The container is
   * kept as a plain View, while the others are cast to their declared types.
   */
  public MultiselectionDialogView_ViewBinding(final MultiselectionDialogView view, View source) {
    this.target = view;

    view.mRvFilterOptions = Utils.findRequiredViewAsType(source, R.id.rvFilterOptions, "field 'mRvFilterOptions'", RecyclerView.class);
    view.mMainContainter = Utils.findRequiredView(source, R.id.main_container, "field 'mMainContainter'");
    View viewSource = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClickTitleMoreFilters'");
    view.mTvTitle = Utils.castView(viewSource, R.id.tvTitle, "field 'mTvTitle'", MontserratTextView.class);
    mTitleView = viewSource;
    // All three listeners debounce, dropping quick repeat taps, so a burst of taps posts at most
    // one event.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.onClickTitleMoreFilters();
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.btFilter, "field 'mBtFilter' and method 'sendSelectedFilters'");
    view.mBtFilter = Utils.castView(viewSource, R.id.btFilter, "field 'mBtFilter'", MontserratTextView.class);
    mFilterView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.sendSelectedFilters();
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.btClose, "field 'mBtClose' and method 'close'");
    view.mBtClose = Utils.castView(viewSource, R.id.btClose, "field 'mBtClose'", Button.class);
    mCloseView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.close();
      }
    });
  }

  /**
   * A second call throws because target is nulled first. The three clickable views are kept only
   * so their listeners can be removed here.
   */
  @Override
  public void unbind() {
    MultiselectionDialogView view = this.target;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view.mRvFilterOptions = null;
    view.mMainContainter = null;
    view.mTvTitle = null;
    view.mBtFilter = null;
    view.mBtClose = null;

    mTitleView.setOnClickListener(null);
    mTitleView = null;
    mFilterView.setOnClickListener(null);
    mFilterView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
