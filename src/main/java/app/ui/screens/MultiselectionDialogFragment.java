/*
 * Multi-selection filter dialog configured entirely through its arguments Bundle. The factories
 * store one or five FilterData lists plus a filter type and calling-class name under fixed keys;
 * onCreateDialog reads the lists back into a MultiselectionDialogInteractor, registers the
 * resulting presenter on the shared bus and returns its dialog, and onDismiss releases and
 * unregisters that presenter.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.interactor.MultiselectionDialogInteractor;
import app.presenter.dialog.MultiselectionDialogPresenter;
import app.ui.dialog.BaseDialogFragment;
import app.utils.BusProvider;

import com.torvelor.mvp.views.dialogs.MultiselectionDialogView;
import com.torvelor.network.models.FilterData;

import java.util.ArrayList;

public class MultiselectionDialogFragment extends BaseDialogFragment {

  MultiselectionDialogPresenter dialogPresenter;

  /**
   * Only the film list is stored; the genre, format, censure and language keys stay absent, so onCreateDialog
   * reads null for them.
   */
  public static MultiselectionDialogFragment newSingleFilterInstance(ArrayList<? extends FilterData> filterData, int filterType, String callingClass) {
    MultiselectionDialogFragment multiselectionFragment = new MultiselectionDialogFragment();
    Bundle args = new Bundle();
    // putParcelableArrayList needs Parcelable elements, so FilterData values must be Parcelable;
    // the framework keeps arguments across fragment re-creation.
    args.putParcelableArrayList("schedule.array.data", filterData);
    args.putInt("schedule.filter.type", filterType);
    args.putString("schedule.filter.calling.class", callingClass);
    multiselectionFragment.setArguments(args);
    return multiselectionFragment;
  }

  /**
   * The parameters take languageData before censureData, and onCreateDialog hands censure before
   * language to the interactor; each list sits under its own key, so the differing orders never
   * mix them up.
   */
  public static MultiselectionDialogFragment newMultiFilterInstance(ArrayList<? extends FilterData> filterData, ArrayList<? extends FilterData> genreData, ArrayList<? extends FilterData> formatData, ArrayList<? extends FilterData> languageData, ArrayList<? extends FilterData> censureData, int filterType, String callingClass) {
    MultiselectionDialogFragment multiselectionFragment = new MultiselectionDialogFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("schedule.array.data", filterData);
    args.putParcelableArrayList("schedule.array.data.genre", genreData);
    args.putParcelableArrayList("schedule.array.data.format", formatData);
    args.putParcelableArrayList("schedule.array.data.censure", censureData);
    args.putParcelableArrayList("schedule.array.data.language", languageData);
    args.putInt("schedule.filter.type", filterType);
    args.putString("schedule.filter.calling.class", callingClass);
    multiselectionFragment.setArguments(args);
    return multiselectionFragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Requires arguments from one of the two factories; getArguments() returns null for a fragment
    // constructed any other way.
    final ArrayList filmId = getArguments().getParcelableArrayList("schedule.array.data");
    final ArrayList genreId = getArguments().getParcelableArrayList("schedule.array.data.genre");
    final ArrayList formatId = getArguments().getParcelableArrayList("schedule.array.data.format");
    final ArrayList censureId = getArguments().getParcelableArrayList("schedule.array.data.censure");
    final ArrayList languageId = getArguments().getParcelableArrayList("schedule.array.data.language");

    dialogPresenter =
        new MultiselectionDialogPresenter(new MultiselectionDialogInteractor(filmId, genreId, formatId, censureId, languageId),
            new MultiselectionDialogView(this));
    // Registration here is undone in onDismiss, which dereferences dialogPresenter and so assumes
    // this method ran.
    BusProvider.getInstance().register(dialogPresenter);
    return dialogPresenter.getDialog();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Releases the presenter built in onCreateDialog.
    dialogPresenter.release();
    BusProvider.getInstance().unregister(dialogPresenter);
  }

}
