/*
 * Fills the profile screen from data already held by the activity's StartupLoader, then turns user
 * taps into screen changes. The constructor binds the member and the current year, then
 * updateProfile derives the visit count, the loyalty category, the progress percentage, the
 * expiring points and the benefit and purchase counts. These values are pushed to the view once.
 * onAuxEvent, which receives Otto bus events, reads the same loader again when it opens a purchase
 * detail or the premium screen.
 */
package app.presenter;

import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.torvelor.activities.OrderConfirmationActivity;
import com.torvelor.activities.PlanetPremiumActivity;
import com.torvelor.base.BaseApplication;
import com.torvelor.mvp.views.fragments.MyProfileView;
import com.torvelor.network.models.bootstrap.Milestones;
import com.torvelor.network.models.myprofile.BalanceType;
import com.torvelor.network.models.myprofile.Benefits;
import com.torvelor.network.models.myprofile.MemberTransactions;

import app.base.ActivityPresenter;
import app.base.AppNavigator;
import app.checkout.StartupLoader;
import app.checkout2.PlaceholderPage;
import app.events.CounterRange;
import app.ui.screens.MyBenefitsFragment;
import app.ui.screens.MyShoppingsFragment;
import app.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyProfilePresenter extends AppNavigator {


    private PlaceholderPage baseView;
    private MyProfileView profileView;
    /**
     * Cast from the activity's response handler in the constructor; every value shown on this
     * screen is read from it.
     */
    private StartupLoader profileData;

    private final String pointsTypeId = String.valueOf(BaseApplication.getInstance().getParameterValue("balance_type_ids", "points"));
    /**
     * Read once per instance. String.valueOf turns a missing parameter into the text "null"
     * instead of throwing.
     */
    private final String visitsTypeId = String.valueOf(BaseApplication.getInstance().getParameterValue("balance_type_ids", "visits"));

    /**
     * The order matters: profileData must be assigned before bindProfile and updateProfile, which
     * both read it. If the response handler is not a StartupLoader, the cast throws
     * ClassCastException.
     */
    public MyProfilePresenter(PlaceholderPage baseView, MyProfileView profileView, ActivityPresenter activityPresenter) {
        super(baseView, profileView, activityPresenter);

        this.baseView = baseView;
        this.profileView = profileView;

        profileData = (StartupLoader) activityPresenter.getResponseHandler();

        this.profileView.setYearCircle("" + Calendar.getInstance().get(Calendar.YEAR));
        this.profileView.bindProfile(profileData.getValidatedMember().getLoyaltyMember());
        updateProfile();

    }

    /**
     * Works out where the visit count sits between the milestones and sends the view a category,
     * the visits still needed and a percentage. It also sets the expiring points, the transactions
     * and the benefit count.
     */
    private void updateProfile() {

        List<Milestones> miles = profileData.getBootStrap().getMilestones();
        List<BalanceType> balanceTypeList = profileData.getValidatedMember().getLoyaltyMember().getBalanceList();
        List<BalanceType> pointsExpiringList = profileData.getValidatedMember().getLoyaltyMember().getExpiryPointsList();

        BalanceType balanceVisitsType = null;

        int visitasAnteriores = 0;
        int visitasFaltantes = 0;
        // CLASSIC remains the category when there is no milestone above the visit count and none
        // at or below it.
        String categoria = "CLASSIC".toUpperCase();
        int porcentage = 0;

        // Determine the Balance type for visits
        if(balanceTypeList != null && !balanceTypeList.isEmpty()){
            // When several balance types share the visits id, the last one in the list wins.
            for(BalanceType balanceType : balanceTypeList){
                if(balanceType.getBalanceTypeID().equals(visitsTypeId)){
                    balanceVisitsType = balanceType;
                }
            }
        }

        // With this balance type, we can find out how many visits the user has
        if(balanceVisitsType != null){
            // The lifetime balance of the visits type is the visit count; it stays 0 if no such
            // type is found.
            visitasAnteriores = balanceVisitsType.getLifetimePointsBalanceDisplay();
        }

        //aqui va ccomparealo asi, primero optenemos el future y past menos a partir de visitanteriores
        Milestones futureMilestone = null;
        Milestones pastMilestone = null;

        // Finds the smallest milestone strictly above the visit count and the largest at or below
        // it. For milestones 5, 10 and 20 with 10 visits, the future milestone is 20 and the past
        // one is 10.
        for(Milestones musicMileStone: miles)
        {
            if(visitasAnteriores< musicMileStone.getCantidadDeVisitas()){
                if(futureMilestone == null || musicMileStone.getCantidadDeVisitas()<futureMilestone.getCantidadDeVisitas()){
                    futureMilestone = musicMileStone;
                }
            }else{
                if( pastMilestone == null || musicMileStone.getCantidadDeVisitas() > pastMilestone.getCantidadDeVisitas()){
                    pastMilestone = musicMileStone;

                }
            }
        }


        profileView.setCircleNumber(String.valueOf(visitasAnteriores));
        if(futureMilestone != null){
            visitasFaltantes = futureMilestone.getCantidadDeVisitas() - visitasAnteriores;
            // Integer division truncates. With 7 visits and a future milestone of 20, 13 visits
            // are still needed and the percentage is 35.
            porcentage = (visitasAnteriores * 100) / futureMilestone.getCantidadDeVisitas();
            categoria = futureMilestone.getCategoria();
        }else{
            // Reached only when the visit count is at or above every milestone. Being exactly
            // equal to the top milestone takes its category.
            if(pastMilestone != null && visitasAnteriores >= pastMilestone.getCantidadDeVisitas())
                categoria = pastMilestone.getCategoria();

        }


        profileView.animateProgress(porcentage);

        // Clamps the remaining visits so the view never shows a negative number.
        profileView.setVisitsCount(String.valueOf((visitasFaltantes <= 0 ? 0 : visitasFaltantes)));

        // The year passed is next year, computed from the device clock.
        profileView.showClientInfo(categoria, "" + (Calendar.getInstance().get(Calendar.YEAR) + 1), visitasAnteriores,
                profileData.getValidatedMember().getLoyaltyMember().getMemberLevelName());

        float pointsExpiring = 0f;
        if(pointsExpiringList != null && pointsExpiringList.size()>0){
            // Only entries whose type id is 1 count. If several match, the last one wins; with
            // none, the value stays 0.
            for(int i = 0; i<pointsExpiringList.size(); i++){
                if(pointsExpiringList.get(i).getBalanceTypeID_puntos() == 1){
                    pointsExpiring = pointsExpiringList.get(i).getPointsExpiring();
                }
            }

        }


        // String.format without a locale uses the device's default locale, so the decimal
        // separator can differ, for example 0.00 or 0,00.
        profileView.setPointsNumber(String.format("%.2f", pointsExpiring));

        int numBenefits = 0;

        // Without member data the benefit count stays 0, and neither the transactions nor the
        // empty state are sent to the view.
        if(profileData.getMemberData() != null) {

            List<Benefits> benefitsList = profileData.getMemberData().getBenefitList();

            if(benefitsList != null && benefitsList.size() > 0)
                numBenefits = benefitsList.size();

            ArrayList<MemberTransactions> transactionsList = profileData.getMemberData().getMemberTransactionDetails().getArrayListTrans();
            if(transactionsList != null && transactionsList.size() > 0){
                profileView.showTransactions(transactionsList);
                // The join button stays visible only when there are 5 or more transactions. It is
                // hidden for fewer than 5 and also when there are none.
                if(transactionsList.size() <5)
                    profileView.hideJoinButton();
            }else {
                profileView.showNoShoppings();
                profileView.hideJoinButton();
            }

        }

        profileView.setBenefitsCount(String.valueOf(numBenefits));

    }

    /**
     * Does nothing; the presenter holds no resources to free.
     */
    public void release() {

    }


    /**
     * Dispatches on getLimit. 2 opens benefits, 3 opens shoppings, 4 opens one purchase's detail
     * and 5 opens the premium screen with the cinema list. Any other value is ignored.
     */
    @Subscribe
    public void onAuxEvent(CounterRange counterEvent) {

        switch (counterEvent.getLimit()) {
            case 2:
                this.activityPresenter.showFragment(new MyBenefitsFragment(), MyBenefitsFragment.class.toString());
                break;

            case 3:
                this.activityPresenter.showFragment(new MyShoppingsFragment(), MyShoppingsFragment.class.toString());
                break;

            case 4:
                Intent intentDetails = new Intent(profileView.getContext(), OrderConfirmationActivity.class);
                // getCount is used as a position in the member's transaction list, so it must be a
                // valid index for that list.
                int i = counterEvent.getCount();
                ArrayList<MemberTransactions> list = profileData.getMemberData().getMemberTransactionDetails().getArrayListTrans();
                intentDetails.putExtra("PURCHASE_DETAIL_KEY", list.get(i));
                intentDetails.putExtra("PURCHASE_DETAIL_CINEMA_ID_KEY", profileData.getCinemaId(list.get(i).getLoyaltyCinemaId()));
                intentDetails.putExtra("COMPLETE_ORDER_CINEMA_NAME", profileData.getCinemaName(list.get(i).getLoyaltyCinemaId()));
                profileView.getContext().startActivity(intentDetails);
                AnalyticsHelper.trackScreenOpen("ProfilePurchaseDetail");
                break;

            case 5:
                Intent moreBenefitsIntent = new Intent(profileView.getContext(), PlanetPremiumActivity.class);
                moreBenefitsIntent.putParcelableArrayListExtra("MORE_CINEMAS_KEY", profileData.getCinemas());
                profileView.getContext().startActivity(moreBenefitsIntent);
                break;
        }

    }


}
