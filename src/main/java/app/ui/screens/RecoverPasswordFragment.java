package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.PasswordRecoveryRequest;
import app.presenter.RecoverPasswordPresenter;
import app.ui.base.BaseFragment;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.RecoverPasswordView;

public class RecoverPasswordFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recover_password, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new RecoverPasswordPresenter(new PasswordRecoveryRequest(), new RecoverPasswordView(this, rootView), getPresenter());
    }
}
