package app.presenter.dialog;

import android.app.Dialog;

import com.squareup.otto.Subscribe;
import com.torvelor.mvp.views.dialogs.ExpirationDialogView;

import app.events.ExpirationHolder;
import app.events.ExpirationSelectedEvent;
import app.interactor.ExpirationDialogInteractor;
import app.utils.BusProvider;
import events.ExpirationConfirmEvent;

/**
 * Card expiry picker. Choosing a year refreshes the months; accepting posts
 * ExpirationSelectedEvent with the expiry as the payment gateway takes it ("2027/05") and as the
 * card form shows it ("05/2027").
 */
public class ExpirationDialogPresenter {

    private final ExpirationDialogInteractor interactor;
    private final ExpirationDialogView view;

    public ExpirationDialogPresenter(ExpirationDialogInteractor interactor, ExpirationDialogView view) {
        this.interactor = interactor;
        this.view = view;
    }

    public Dialog getDialog() {
        return view.createDialog(interactor.getYears(), interactor.getMonths());
    }

    public void release() {
        view.release();
    }

    @Subscribe
    public void onYearSelected(ExpirationHolder holder) {
        interactor.selectYear(holder.getExpiration().getDate());
        view.updateMonths(interactor.getMonths());
    }

    /**
     * Without both a year and a month chosen, nothing is posted.
     */
    @Subscribe
    public void onConfirm(ExpirationConfirmEvent event) {
        String year = interactor.getSelectedYear();
        String month = interactor.getSelectedMonth();
        if (year == null || month == null) return;
        BusProvider.getInstance().post(new ExpirationSelectedEvent(year + "/" + month, month + "/" + year));
    }
}
