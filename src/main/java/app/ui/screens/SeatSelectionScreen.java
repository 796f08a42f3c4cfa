package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.LoyaltyMemberUpdater;
import app.presenter.SeatSelectionPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.SeatSelectionView;

/**
 * Seats step of the purchase: the session's seat map.
 */
public class SeatSelectionScreen extends BaseFragment {

    public static SeatSelectionScreen newInstance() {
        return new SeatSelectionScreen();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seat_selection, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new SeatSelectionPresenter(new LoyaltyMemberUpdater(getContext()), new SeatSelectionView(this, rootView), getPresenter());
    }
}
