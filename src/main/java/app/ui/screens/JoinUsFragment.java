/*
 * Join-us screen: createViewComponent builds a JoinUsPresenter over a CreateMemberModel and the
 * inflated view, and each onResume records a screen-open event and asks that presenter to show its
 * title.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.CreateMemberModel;
import app.presenter.JoinUsPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.JoinUsView;

public class JoinUsFragment extends BaseFragment {
    private JoinUsPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // getSimpleName yields "JoinUsFragment", so that string is the tracked screen name.
        AnalyticsHelper.trackScreenOpen(JoinUsFragment.class.getSimpleName());


        // presenter is dereferenced here, so createViewComponent must have run before the fragment
        // resumes.
        presenter.showTitle();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_us, container, false);

    }

    @Override
    protected AppNavigator createViewComponent() {
        presenter =  new JoinUsPresenter(new CreateMemberModel(), new JoinUsView(this,rootView), getPresenter());
        return presenter;
    }

}
