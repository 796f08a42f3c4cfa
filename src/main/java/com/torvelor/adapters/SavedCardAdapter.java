/*
 * Shows saved payment cards in a RecyclerView, one row per list entry, with a brand logo chosen by
 * payment method, the card digits and, for one selected row, a shaded background, a checked radio
 * button and a CVV line. The adapter never changes the selection on a tap. Row taps, radio taps
 * and remove taps only post a SavedCardPosition event on the bus, with the adapter position, an
 * action code (0 select, 1 remove, 2 null entry) and the card. Within this class, showCvv is the
 * only method that changes which row is selected.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.BusProvider;

import com.torvelor.base.BaseApplication;
import com.torvelor.chile.R;
import com.torvelor.network.models.SavedCard;
import com.torvelor.views.LatoTextView;

import java.util.List;

import app.events.SavedCardPosition;

public class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<SavedCard> cards;
	/**
	 * -1 means no row is selected; while it stays -1, binding does not touch the background, radio
	 * button or CVV views.
	 */
	private int selectedPosition = -1;
	private String cvvText = "";

	public SavedCardAdapter(List<SavedCard> cards) {
		this.cards = cards;
	}

	public void showCvv(int position, String text) {
		// For example, showCvv(2, "123") makes row 2 show "CVV: 123" and clears the CVV text on
		// every other row.
		cvvText = "CVV: " + text;
		selectedPosition = position;
		// A full rebind is needed because the row that was selected before must also be reset, not
		// just the new one.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list is shown as zero rows.
		return (cards != null) ? cards.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry in the list gives type 1. onCreateViewHolder still inflates the card layout
		// for it.
		return (cards.get(position) != null) ? 0 : 1;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (getItemViewType(position) == 0) {
			final SavedCard card = cards.get(position);
			final ViewHolderSavedCard cardHolder = (ViewHolderSavedCard)holder;
			if (null != card) {
				// A switch on a String throws NullPointerException if getPaymentMethod returns
				// null. A brand with no matching case leaves whatever image the view already had.
				switch (card.getPaymentMethod()) {
					case "VISA":
						cardHolder.cardImage.setImageResource(R.drawable.visa);
						break;
					case "MASTERCARD":
						cardHolder.cardImage.setImageResource(R.drawable.logo_mastercard);
						break;
					case "AMERICANEXPRESS":
						cardHolder.cardImage.setImageResource(R.drawable.amex);
						break;
					case "DINERS":
						cardHolder.cardImage.setImageResource(R.drawable.dinners);
						break;

				}
				if (selectedPosition != -1) {
					cardHolder.containerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), (selectedPosition == position) ? R.color.cp_gray_light_50Percent : R.color.white));
					cardHolder.radioButton.setChecked(selectedPosition == position);
					cardHolder.cardCvv.setVisibility((selectedPosition == position) ? View.VISIBLE : View.INVISIBLE);
					cardHolder.cardCvv.setText((selectedPosition == position) ? cvvText : "");
				}
				cardHolder.cardDigits.setText(card.getDigits());

				View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Undoes the check the radio button gets from the tap itself, so it only
						// shows as checked after a rebind from showCvv.
						cardHolder.radioButton.setChecked(false);
						// The position is read when the tap happens rather than captured at bind
						// time, so it reflects rows that have moved since then.
						BusProvider.getInstance().post(new SavedCardPosition(holder.getAdapterPosition(), 0, card));
					}
				};

				cardHolder.itemView.setOnClickListener(clickListener);
				cardHolder.radioButton.setOnClickListener(clickListener);

				cardHolder.removeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BusProvider.getInstance().post(new SavedCardPosition(holder.getAdapterPosition(), 1, card));
					}
				});

				// Hides the divider on the last row only. With 3 cards, row 2 hides it and rows 0
				// and 1 show it.
				if (position == cards.size() - 1) {
					cardHolder.bottomLine.setVisibility(View.GONE);
				} else {
					cardHolder.bottomLine.setVisibility(View.VISIBLE);
				}
			}
		} else if (getItemViewType(position) == 1) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows for null entries post action code 2 with no card.
					BusProvider.getInstance().post(new SavedCardPosition(holder.getAdapterPosition(), 2, null));
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The same layout is inflated for every view type.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.saved_card_item, viewGroup, false);
		return new ViewHolderSavedCard(view);
	}

	/**
	 * Its fields are filled by ButterKnife.bind through
	 * SavedCardAdapter$ViewHolderSavedCard_ViewBinding, so they are only valid between binding and
	 * unbind.
	 */
	class ViewHolderSavedCard extends RecyclerView.ViewHolder {

		@BindView(R.id.savedCardItem_containerView) LinearLayout containerView;
		@BindView(R.id.savedCardItem_radioButton) RadioButton radioButton;
		@BindView(R.id.savedCardItem_cardImage) ImageView cardImage;
		@BindView(R.id.savedCardItem_cardDigits) LatoTextView cardDigits;
		@BindView(R.id.savedCardItem_cardRemove) View removeButton;
		@BindView(R.id.savedCardItem_cardCvv) LatoTextView cardCvv;
		@BindView(R.id.savedCardItem_bottomLine) View bottomLine;

		ViewHolderSavedCard(View view) {
			super(view);

			ButterKnife.bind(this, view);
		}
	}
}
