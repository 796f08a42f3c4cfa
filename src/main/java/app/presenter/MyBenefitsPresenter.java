/*
 * Presenter that fills the member benefits screen entirely in its constructor. It hides the
 * keyboard and sets the title, then reads the benefit list from the host's response handler and
 * gives that list to the view.
 */
package app.presenter;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.fragments.MyBenefitsView;
import com.torvelor.network.models.myprofile.Benefits;

import java.util.ArrayList;
import java.util.List;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.base.BaseResponseAdapter;
import app.base.BootstrapResponseAdapter;
import app.checkout.ProfileLoader;
import app.checkout.StartupLoader;

public class MyBenefitsPresenter extends AppNavigator {
    private MyBenefitsView view;
    private BootstrapResponseAdapter model;

    public MyBenefitsPresenter(BaseResponseAdapter baseModel, MyBenefitsView Benefits, ActivityPresenter host) {
        super(baseModel, Benefits, host);
        this.view = Benefits;
        this.model = host.getResponseHandler();
        host.hideKeyboard();
        host.setTitle(view.getActivity().getString(R.string.mp_fragment_mp_my_benef_title));

        // The response handler must be a ProfileLoader or a StartupLoader; any other type ends in
        // a ClassCastException.
        List<Benefits> benefitList = host.getResponseHandler() instanceof ProfileLoader
                ? ((ProfileLoader) model).getMemberData().getBenefitList() : ((StartupLoader) model).getMemberData().getBenefitList();
        // A null or empty list leaves the view untouched.
        if (benefitList != null && benefitList.size() > 0) {
            view.setBenefits((ArrayList<Benefits>) benefitList);
        }
    }
}
