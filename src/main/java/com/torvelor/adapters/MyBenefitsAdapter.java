/*
 * Fills benefit rows from a list handed to the constructor. Each row always shows the name and
 * shows the description, earned quantity, price and date only when the data calls for them. Every
 * optional view is set both visible and gone in its branches, so a recycled row does not keep a
 * view left visible by an earlier benefit.
 */
package com.torvelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.FeatureFlags;
import app.util.FormatUtils;

import com.torvelor.chile.R;
import com.torvelor.network.models.myprofile.Benefits;

import java.util.ArrayList;

public class MyBenefitsAdapter extends RecyclerView.Adapter<MyBenefitsAdapter.MyShoppingHolder> {

    private ArrayList<Benefits> benefits;

    /**
     * Keeps the given list; a null list leads to an empty view through getBenefitsCount.
     */
    public MyBenefitsAdapter(ArrayList<Benefits> benefits){
        this.benefits = benefits;
    }

    private int getBenefitsCount() {
        return benefits != null ? benefits.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyShoppingHolder holder, int position) {

        Benefits benefit = benefits.get(position);
        holder.txtTitleBenefit.setText(benefit.getName());
        // A null or empty description hides the view instead of showing a blank line.
        if (benefit.getDescription()!=null && !benefit.getDescription().isEmpty()){
            holder.txtDescBenefit.setVisibility(View.VISIBLE);
            holder.txtDescBenefit.setText(benefit.getDescription());
        }else{
            holder.txtDescBenefit.setVisibility(View.GONE);
        }
        // Quantity shows only for values from 1 to 999: 5 shows "5", while 0 or 1000 hide both the
        // label and the value.
        if(benefit.getQtyEarned()>0 && benefit.getQtyEarned()<1000){
            holder.txtCantidadDesc.setVisibility(View.VISIBLE);
            holder.txtCantidadBenef.setVisibility(View.VISIBLE);
            holder.txtCantidadBenef.setText(""+benefit.getQtyEarned());
        }else{
            holder.txtCantidadDesc.setVisibility(View.GONE);
            holder.txtCantidadBenef.setVisibility(View.GONE);
        }

        if(benefit.getPricingStructure()!=null && benefit.getPricingStructure().getPriceToUse()>0){
            holder.txtNumSer.setVisibility(View.VISIBLE);
            // The prefix depends on FeatureFlags.isExperimentEnabled(); with the flag off, the
            // text is "$ " followed by the price.
            holder.txtNumSer.setText((FeatureFlags.isExperimentEnabled()?"S/ ":"$ ")+benefit.getPricingStructure().getPriceToUse());
        }else{
            holder.txtNumSer.setVisibility(View.GONE);
        }
        // The date and its label appear only when FormatUtils.isWithinNextYear accepts the latest
        // availability date, and the text comes from FormatUtils.formatDate.
        if(FormatUtils.isWithinNextYear(benefit.getLatestDateAvail())){
            holder.txtDateBenf.setVisibility(View.VISIBLE);
            holder.txtVenceDesc.setVisibility(View.VISIBLE);
            holder.txtDateBenf.setText(FormatUtils.formatDate(benefit.getLatestDateAvail()));
        }else{
            holder.txtVenceDesc.setVisibility(View.GONE);
            holder.txtDateBenf.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MyShoppingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_benefits_item, parent, false);
        return new MyShoppingHolder(view);
    }

    @Override
    public int getItemCount() {
        return getBenefitsCount();
    }

    /**
     * The fields are package-private so that the generated MyShoppingHolder binding in this
     * package can assign them.
     */
    class MyShoppingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_type_benefit)
        ImageView ic_type_benefit;
        @BindView(R.id.txtTitleBenefit)
        TextView txtTitleBenefit;
        @BindView(R.id.txtDateBenf)
        TextView txtDateBenf;
        @BindView(R.id.txtVenceDesc) TextView txtVenceDesc;
        @BindView(R.id.txtDescBenefit)
        TextView txtDescBenefit;
        @BindView(R.id.txtCantidadDesc) TextView txtCantidadDesc;
        @BindView(R.id.txtCantidadBenef) TextView txtCantidadBenef;
        @BindView(R.id.txtNumSer) TextView txtNumSer;


        public MyShoppingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
