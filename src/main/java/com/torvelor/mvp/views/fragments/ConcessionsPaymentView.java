/*
 * Controls the payment method screen, choosing between a card form and an interbank option. Each
 * option's content sits in a ViewStub, and the card form is inflated and wrapped in a
 * CardPaymentView on its first selection. Clicking a method button updates cardSelected and shows
 * the shadow over the option not chosen. setupPaymentScreen sets the title, hides the method
 * selector and simulates a card click, so getCardPaymentView, isCardFormValid and setCardOptions
 * rely on it or a card click having run first.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelor.chile.R;
import com.torvelor.views.CardPaymentView;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.util.FeatureFlags;

public class ConcessionsPaymentView extends FragmentViewHolder {
    @BindView(R.id.btCard)
    View mBtCard;
    @BindView(R.id.btInterbank)
    View mBtInterbank;

    @BindView(R.id.vsCard)
    ViewStub mVsCard;
    @BindView(R.id.vsInterbank)
    ViewStub mVsInterbank;

    @BindView(R.id.cardShadow)
    View mCardShadow;
    @BindView(R.id.interbankShadow)
    View mInterbankShadow;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.method_selector)
    LinearLayout mMethodSelector;


    /**
     * Set to true by selectCard and to false by selectInterbank.
     */
    private boolean cardSelected = true;
    /**
     * Stored by setupPaymentScreen so that selectCard, which can run later on a click, compacts
     * the form and hides its payment methods.
     */
    private boolean zeroAmount = false;
    private CardPaymentView cardPaymentView;

    public ConcessionsPaymentView(BaseFragment fragment, View view) {
        super(fragment, view);
    }

    public CardPaymentView getCardPaymentView() {
        return cardPaymentView;
    }

    public boolean isCardFormValid(){
        // Returns the form's save-card check, so it depends on selectCard having inflated the
        // form.
        return cardPaymentView.isSaveCardChecked();
    }

    public boolean isCardSelected() {
        return this.cardSelected;
    }

    public void setupPaymentScreen(boolean isZeroAmount) {
        this.zeroAmount = isZeroAmount;
        // The zero-amount title needs both the experiment flag and a zero amount; if either is
        // false, the standard label is used.
        tvPaymentTitle.setText(FeatureFlags.isExperimentEnabled() && isZeroAmount ? R.string.payment_screen_label_amount_zero : R.string.payment_screen_label);
        mMethodSelector.setVisibility(View.GONE);
        // performClick runs the bound listener, so the card form is inflated and selected using
        // the zeroAmount just stored; with the selector hidden, card is the only method offered.
        mBtCard.performClick();
    }

    public void deselectCard(){
        // Before the first selectCard there is no form to hide, so only the shadow is shown.
        if(cardPaymentView != null){
            cardPaymentView.setRootVisible(false);
        }
        mCardShadow.setVisibility(View.VISIBLE);
    }

    public void selectCard() {
        // the card form is inflated lazily on first selection
        if (cardPaymentView == null) {
            // ViewStub.inflate can succeed only once, which is why the wrapped form is kept and
            // later selections just make it visible again.
            View cardView = mVsCard.inflate();
            cardPaymentView = new CardPaymentView(cardView, getActivity());
        } else {
            cardPaymentView.setRootVisible(true);
        }

        // These are reapplied on every selection so the form follows the current state: a zero
        // amount always compacts it, and otherwise the feature flag decides.
        cardPaymentView.setCompactLayout(zeroAmount || FeatureFlags.isFeatureEnabled());
        cardPaymentView.setPaymentMethodsHidden(zeroAmount);
        cardSelected = true;
        mCardShadow.setVisibility(View.GONE);
    }

    public void showInterbankShadow(){
        mInterbankShadow.setVisibility(View.VISIBLE);
    }

    public void selectInterbank(){
        cardSelected = false;
        mInterbankShadow.setVisibility(View.GONE);
    }

    public void setCardOptions(String[] options) {
        cardPaymentView.setEmailSuggestions(options);
    }

    @OnClick(R.id.btCard)
    public void onCardButtonClick(){
        selectCard();
        showInterbankShadow();
    }

    @OnClick(R.id.btInterbank)
    public void onInterbankButtonClick(){
        // Hides the card form and shows its shadow, then marks interbank as chosen by clearing
        // cardSelected and removing its shadow.
        deselectCard();
        selectInterbank();
    }

}
