/*
 * Shows the user's saved cards in a vertical list, with an empty-state view and an add-card
 * button. setSavedCards must run before updateCardAlias, which goes through the adapter it
 * creates. The add button requests a new card by posting a SavedCardPosition event on the bus
 * rather than calling other code directly.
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

public class ConcessionsPaymentOneClickView extends FragmentViewHolder {

    @BindView(R.id.fragmentPaymentOneClick_recyclerViewCards)
    RecyclerView recyclerViewCards;
    @BindView(R.id.fragmentPaymentOneClick_emptyCardView)
    View noCardsView;
    @BindView(R.id.bt_add_new_card)
    View btAddNewCard;

    SavedCardAdapter cardAdapter;

    public ConcessionsPaymentOneClickView(BaseFragment fragment, View view) {
        super(fragment, view);
    }

    @OnClick(R.id.bt_add_new_card)
    public void addNewCardClick(){
        // Position -1 matches no row of the list; the other arguments are passed through as given.
        BusProvider.getInstance().post(new SavedCardPosition(-1, 2, null));
    }

    public void setNoCardsVisible(boolean visible){
        noCardsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSavedCards(List<SavedCard> savedCardList) {
        // Each call replaces both the adapter and the layout manager, so the list is rebuilt from
        // savedCardList rather than merged with earlier cards.
        cardAdapter = new SavedCardAdapter(savedCardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewCards.setLayoutManager(layoutManager);
        recyclerViewCards.setAdapter(cardAdapter);
    }

    public void updateCardAlias(int position, String alias){
        // Uses the adapter from the latest setSavedCards call, so position indexes that call's
        // list.
        cardAdapter.showCvv(position, alias);
    }

}
