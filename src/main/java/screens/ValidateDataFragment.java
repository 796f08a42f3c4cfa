package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppNavigator;
import app.checkout2.LocationValidationModel;
import app.presenter.DataValidationPresenter;
import app.ui.base.BaseFragment;
import app.util.AnalyticsHelper;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.DataValidationView;
import com.torvelor.network.models.responses.LoyaltyMemberResponse;

/**
 * "Activa tu cuenta": a member whose data is incomplete (type 1) or who must also give an ID
 * document (type 2) completes it before the first login.
 */
public class ValidateDataFragment extends BaseFragment {

    private int type;
    private String userSessionId;
    private LoyaltyMemberResponse member;

    public static ValidateDataFragment newInstance(int type, String userSessionId, LoyaltyMemberResponse member) {
        ValidateDataFragment fragment = new ValidateDataFragment();
        Bundle args = new Bundle();
        args.putInt("validate.data.type", type);
        args.putString("validate.data.user.session.id", userSessionId);
        args.putParcelable("validate.data.member", member);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type, session id and member travel in the arguments, so a fragment the system recreates
     * (after a rotation) still has them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("validate.data.type");
        userSessionId = getArguments().getString("validate.data.user.session.id");
        member = getArguments().getParcelable("validate.data.member");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics name of this screen.
        AnalyticsHelper.trackScreenOpen("DataValidationFragment");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_validation, container, false);
    }

    @Override
    protected AppNavigator createViewComponent() {
        return new DataValidationPresenter(new LocationValidationModel(type, userSessionId, member),
                new DataValidationView(this, rootView), getPresenter());
    }
}
