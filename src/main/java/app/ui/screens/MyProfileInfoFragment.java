/*
 * Profile information screen: newInstance stores the activity presenter, and createViewComponent
 * returns a new MyProfileInfoPresenter built from a LocationSelector, a MyProfileInfoView over
 * rootView and the result of getPresenter.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.LocationSelector;
import app.presenter.MyProfileInfoPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyProfileInfoView;

public class MyProfileInfoFragment extends BaseFragment {
    public static MyProfileInfoFragment newInstance(ActivityPresenter presenter){
        MyProfileInfoFragment fragment = new MyProfileInfoFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile_info, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        // The presenter is not kept in a field, so nothing in this class calls it after it is
        // returned.
        return new MyProfileInfoPresenter(new LocationSelector(), new MyProfileInfoView(this,rootView), getPresenter());
    }
}
