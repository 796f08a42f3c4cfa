package app.presenter.dialog;

import android.app.Dialog;

import com.squareup.otto.Subscribe;
import com.torvelor.mvp.views.dialogs.MultiselectionDialogView;

import app.events.CountedLabel;
import app.events.FilterSettings;
import app.interactor.MultiselectionDialogInteractor;
import app.utils.BusProvider;

/**
 * Filter picker: each ticked or unticked option is recorded, and the filter button sends the
 * lists to the screen that opened the dialog as a MultiselectionFilteredEvent.
 */
public class MultiselectionDialogPresenter {

    private final MultiselectionDialogInteractor interactor;
    private final MultiselectionDialogView view;

    public MultiselectionDialogPresenter(MultiselectionDialogInteractor interactor, MultiselectionDialogView view) {
        this.interactor = interactor;
        this.view = view;
    }

    public Dialog getDialog() {
        return view.createDialog();
    }

    public void release() {
        view.release();
    }

    @Subscribe
    public void onOptionChanged(FilterSettings settings) {
        interactor.setSelected(settings.getFilter(), settings.getEnabled());
    }

    /**
     * The label carries the opening screen's tag.
     */
    @Subscribe
    public void onFilter(CountedLabel label) {
        BusProvider.getInstance().post(interactor.buildFilteredEvent(label.getLabel()));
    }
}
