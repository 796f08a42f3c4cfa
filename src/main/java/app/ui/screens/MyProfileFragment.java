/*
 * Profile screen built by newInstance with the activity presenter. createViewComponent makes a
 * MyProfilePresenter from a PlaceholderPage and a MyProfileView over rootView, and each onResume
 * records a screen-open event and then calls release on that presenter.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout2.PlaceholderPage;
import app.presenter.MyProfilePresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyProfileView;

/**
 * Profile screen; besides onResume and createViewComponent, its overrides only call through to the base
 * class.
 */
public class MyProfileFragment extends BaseFragment {
    /**
     * Assigned only in createViewComponent and read in onResume.
     */
    private MyProfilePresenter presenter;

    /**
     * Only the activity presenter is supplied; the profile presenter itself is made later in
     * createViewComponent.
     */
    public static MyProfileFragment newInstance(ActivityPresenter presenter){
        MyProfileFragment fragment = new MyProfileFragment();
        fragment.setPresenter(presenter);

        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracked screen name is "MyProfileFragment"; release follows it on every resume, so
        // presenter must be non-null by then.
        AnalyticsHelper.trackScreenOpen(MyProfileFragment.class.getSimpleName());
        presenter.release();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        // presenter is reassigned each time this runs; onResume uses whichever was built last.
        presenter =new MyProfilePresenter(new PlaceholderPage(), new MyProfileView(this,rootView),getPresenter());
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
