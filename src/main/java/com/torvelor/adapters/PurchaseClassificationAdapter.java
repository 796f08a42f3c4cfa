/*
 * Shows a list of purchase classification codes as labelled badges, one per row. In
 * onBindViewHolder, each integer from 1 to 5 maps to a fixed label and a background drawable. The
 * holder exposes only the one TextView bound from the row layout. The adapter keeps the list
 * reference passed to its constructor.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvelor.chile.R;

import java.util.List;

public class PurchaseClassificationAdapter extends RecyclerView.Adapter<PurchaseClassificationAdapter.ViewHolder>{

    /**
     * Must not be null, since getItemCount reads its size with no check.
     */
    private List<Integer> classifications;
    public PurchaseClassificationAdapter(List<Integer> classifications) {
        this.classifications = classifications;
    }
  
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviClassification)
        TextView tviClassification;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
  
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchase_classification_item, parent, false);
        final ViewHolder vh = new ViewHolder(rootView);
        return vh;
    }
  
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unboxing means a null element in the list throws here.
        int classification = classifications.get(position);
        // Codes outside 1 to 5 match no case, so a recycled view keeps the label and background it
        // had before; for example, 6 changes nothing.
        switch (classification){
            case 1: //PRIME
                holder.tviClassification.setText("PRIME");
                holder.tviClassification.setBackgroundResource(R.drawable.purchase_classification_prime);
                break;
            case 2: //Ninos
                holder.tviClassification.setText("NIÑOS");
                holder.tviClassification.setBackgroundResource(R.drawable.purchase_classification_children);
                break;
            case 3: //Codigos
                holder.tviClassification.setText("CÓDIGOS");
                holder.tviClassification.setBackgroundResource(R.drawable.purchase_classification_code);
                break;
            case 4: //dulceria
                holder.tviClassification.setText("DULCERÍA");
                holder.tviClassification.setBackgroundResource(R.drawable.purchase_classification_concession);
                break;
            case 5: //+60
                holder.tviClassification.setText("+ 60");
                holder.tviClassification.setBackgroundResource(R.drawable.purchase_classification_older);
                break;
        }
    }
  
    @Override
    public int getItemCount() {
        // One badge per list entry, duplicates included.
        return classifications.size();
    }
}
