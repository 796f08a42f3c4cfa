/*
 * Lists expiration dates for a single choice, keeping that choice in each item's selected flag and
 * in selectedPosition. Binding paints the selected row darker and records its position; a click
 * clears every flag, selects the tapped item, asks the previously selected row to rebind and
 * repaints the tapped row at once. updateItems swaps in a new list and, for filter type 20,
 * carries the chosen date over into it.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.BusProvider;

import com.torvelor.chile.R;
import com.torvelor.network.models.ExpirationData;
import com.torvelor.views.MontserratTextView;

import java.util.List;


public class ExpirationAdapter extends RecyclerView.Adapter<ExpirationAdapter.ExpirationHolder> {

    private List<ExpirationData> items;
    private int selectedPosition = -1;
    private String selectedDate = "";
    /**
     * 10 posts an app.events.ExpirationHolder on click. 20 remembers the chosen date across
     * updateItems. Any other value does neither.
     */
    private int filterType = 0;

    public ExpirationAdapter(List<ExpirationData> items, int filterType) {
        this.items = items;
        this.filterType = filterType;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpirationHolder holder, final int position) {
        final ExpirationData expiration = items.get(position);
        holder.mTvFilterName.setText(expiration.getDate());
        // selectedPosition is only learned while binding or on a click, so it stays -1 until a
        // selected row has been bound or tapped.
        if (expiration.isSelected()) {
            selectedPosition = position;
        }
        holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(expiration.isSelected() ? R.color.black_25Percent : R.color.transparent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one item selected; the old row is
                // repainted through notifyItemChanged, while the tapped row is recoloured directly
                // below.
                for (ExpirationData filter : items) {
                    filter.setSelected(false);
                }
                expiration.setSelected(true);
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (filterType == 20) {
                    selectedDate = expiration.getDate();
                }
                holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(expiration.isSelected() ? R.color.black_25Percent : R.color.transparent));
                if (filterType == 10) {
                    BusProvider.getInstance().post(new app.events.ExpirationHolder(expiration));
                }
            }
        });
    }

    @NonNull
    @Override
    public ExpirationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_movie_item, parent, false);
        return new ExpirationHolder(view);
    }

    public void updateItems(List<ExpirationData> items) {
        this.items = items;
        if (filterType == 20) {
            int selected = -1;
            // Matching ignores case and the last matching date wins: with dates A, B, A and
            // selectedDate A, index 2 becomes the only selected item.
            for (int j = 0; j < this.items.size(); j++) {
                if (this.items.get(j).getDate().equalsIgnoreCase(selectedDate)) {
                    selected = j;
                }
            }
            if (selected >= 0) {
                for (int j = 0; j < this.items.size(); j++) {
                    this.items.get(j).setSelected(selected == j);
                }

            } else {
                // When the remembered date is absent from the new list, the list's own flags are
                // kept and selectedDate follows the last item flagged there.
                for (int j = 0; j < this.items.size(); j++) {
                    if (this.items.get(j).isSelected()) {
                        selectedDate = this.items.get(j).getDate();
                    }
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ExpirationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFilterName)
        MontserratTextView mTvFilterName;
        @BindView(R.id.tvFilterProvince)
        MontserratTextView mTvFilterProvince;

        public ExpirationHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);

            // Every row hides the province text, so only the date in tvFilterName shows.
            mTvFilterProvince.setVisibility(View.GONE);


        }
    }
}
