/*
 * Lists saved cards, toggles the empty-state view and reports taps on the add-card button as an
 * event. showSavedCards must run before updateCard, because updateCard uses the adapter that
 * showSavedCards creates.
 */
package com.torvelor.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.BusProvider;

import com.torvelor.adapters.SavedCardAdapter;
import com.torvelor.chile.R;
import com.torvelor.network.models.SavedCard;

import java.util.List;

import app.ui.base.BaseFragment;

import app.base.FragmentViewHolder;

import app.events.SavedCardPosition;

public class PaymentOneClickView extends FragmentViewHolder {

    SavedCardAdapter savedCardAdapter;

    @BindView(R.id.fragmentPaymentOneClick_recyclerViewCards)
    RecyclerView recyclerViewCards;
    @BindView(R.id.fragmentPaymentOneClick_emptyCardView)
    View noCardsView;
    @BindView(R.id.bt_add_new_card)
    View btAddNewCard;

    public PaymentOneClickView(BaseFragment fragment, View parent) {
        super(fragment, parent);
    }

    public void setNoCardsVisible(boolean visible) {
        noCardsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showSavedCards(List<SavedCard> savedCards) {
        // Each call builds a new adapter and replaces the previous one along with its state.
        savedCardAdapter = new SavedCardAdapter(savedCards);
        recyclerViewCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL , false));
        recyclerViewCards.setAdapter(savedCardAdapter);
    }

    public void updateCard(int position, String cvv) {
        // Throws NullPointerException if showSavedCards has not been called yet.
        savedCardAdapter.showCvv(position, cvv);
    }

    @OnClick(R.id.bt_add_new_card)
    public void addNewCardClick() {
        // Posts through the BusProvider instance rather than getEventBus(); the arguments are
        // fixed, so every tap posts the same event.
        BusProvider.getInstance().post(new SavedCardPosition(-1, 2, null));
    }
}
