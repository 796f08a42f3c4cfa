/*
 * Switches the payment screen between card payment and the interbank option and tracks which one
 * is selected. The card form sits in a ViewStub that is inflated on first use and only shown or
 * hidden after that. cardPayment stays null until the card side has been shown once, and
 * isCardPaymentValid and setCardValues need it. showPaymentMethods fixes the zero-amount mode,
 * which later card shows read, and selects card by simulating a click.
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

import app.util.FeatureFlags;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

public class PaymentView extends FragmentViewHolder {

    @BindView(R.id.btCard) View mBtCard;
    @BindView(R.id.btInterbank) View mBtInterbank;
    @BindView(R.id.vsCard) ViewStub mVsCard;
    @BindView(R.id.vsInterbank) ViewStub mVsInterbank;
    @BindView(R.id.cardShadow) View mCardShadow;
    @BindView(R.id.interbankShadow) View mInterbankShadow;
    @BindView(R.id.method_selector) LinearLayout mMethodSelector;
    @BindView(R.id.tv_payment_title) TextView tvPaymentTitle;

    private CardPaymentView cardPayment;
    /**
     * True by default, before any selection; showCardPayment sets it and hideInterbankShadow
     * clears it.
     */
    private boolean cardSelected = true;
    private boolean amountIsZero = false;

    public PaymentView(BaseFragment fragment, View parent) {
        super(fragment, parent);
    }

    public boolean isCardSelected() {
        return cardSelected;
    }

    public CardPaymentView getCardPayment() {
        return cardPayment;
    }

    public boolean isCardPaymentValid() {
        return cardPayment.isCardValid();
    }

    /**
     * Hides the method selector and selects card payment; the title depends on whether the amount is zero.
     */
    public void showPaymentMethods(boolean amountZero) {
        // Must be stored before performClick below, because showCardPayment reads it to configure
        // the form.
        amountIsZero = amountZero;

        // The regular label needs both the experiment flag and a nonzero amount; for example, the
        // flag off with a nonzero amount still shows the zero-amount label.
        if (FeatureFlags.isExperimentEnabled() && !amountZero ) {
            tvPaymentTitle.setText(R.string.payment_screen_label);
        } else {
            tvPaymentTitle.setText(R.string.payment_screen_label_amount_zero);
        }

        mMethodSelector.setVisibility(View.GONE);
        // performClick runs onCardButtonClick through the bound listener, which inflates the card
        // form on first use and shows the interbank shadow.
        mBtCard.performClick();
    }

    @OnClick(R.id.btCard)
    public void onCardButtonClick() {
        showCardPayment();
        showInterbankShadow();
    }

    public void hideCardPayment() {
        if (cardPayment != null) {
            cardPayment.setRootVisible(false);
        }
        mCardShadow.setVisibility(View.VISIBLE);
    }

    public void showCardPayment() {
        if (cardPayment == null) {
            // A ViewStub can be inflated only once, hence the null check; later shows only make
            // the root visible again.
            View mVCard = mVsCard.inflate();
            cardPayment = new CardPaymentView(mVCard, getContext());
        } else {
            cardPayment.setRootVisible(true);
        }

        // Reapplied on every show, so a flag change between shows takes effect; a zero amount
        // always gives the compact layout and hides the payment methods.
        cardPayment.setCompactLayout(amountIsZero || FeatureFlags.isFeatureEnabled());
        cardPayment.setPaymentMethodsHidden(amountIsZero);

        cardSelected = true;
        mCardShadow.setVisibility(View.GONE);
    }

    public void showInterbankShadow() {
        mInterbankShadow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btInterbank)
    public void onInterbankButtonClick() {
        hideCardPayment();
        // The interbank choice is recorded inside hideInterbankShadow, which clears cardSelected.
        hideInterbankShadow();
    }

    public void hideInterbankShadow() {
        cardSelected = false;
        mInterbankShadow.setVisibility(View.GONE);
    }

    public void setCardValues(String[] emails) {
        // Throws NullPointerException if the card form has never been shown.
        cardPayment.setEmailSuggestions(emails);
    }
}
