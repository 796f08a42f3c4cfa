/*
 * Shows an expiration dialog whose content comes from a presenter. onCreateDialog wires an
 * interactor and a view around this fragment, subscribes the presenter to the shared bus and
 * returns its dialog, and onDismiss undoes both steps.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.interactor.ExpirationDialogInteractor;
import app.presenter.dialog.ExpirationDialogPresenter;
import app.ui.dialog.BaseDialogFragment;
import app.utils.BusProvider;

import com.torvelor.mvp.views.dialogs.ExpirationDialogView;

public class ExpirationDialogFragment extends BaseDialogFragment {

  private ExpirationDialogPresenter dialogPresenter;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialogPresenter =
        new ExpirationDialogPresenter(new ExpirationDialogInteractor(), new ExpirationDialogView(this));
    BusProvider.getInstance().register(dialogPresenter);
    return dialogPresenter.getDialog();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // Releases the presenter built in onCreateDialog, after the base dismissal handling.
    super.onDismiss(dialog);
    dialogPresenter.release();
    // Unsubscribing pairs with the register call in onCreateDialog; onDismiss dereferences
    // dialogPresenter, so onCreateDialog must have run first.
    BusProvider.getInstance().unregister(dialogPresenter);
  }

}
