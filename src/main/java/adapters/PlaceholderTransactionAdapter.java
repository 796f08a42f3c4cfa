/*
 * Shows one fixed empty-state row per placeholder in a RecyclerView, choosing between two static
 * layouts by mode. The placeholders' contents are never read, only their count.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;
import com.torvelor.chile.R;

import java.util.ArrayList;

import models.PlaceholderTransaction;

/**
 * The empty state of a purchase list: one "no purchases yet" row per placeholder. Mode 0 is the
 * purchases message, any other mode the bookings one.
 */
public class PlaceholderTransactionAdapter extends RecyclerView.Adapter<PlaceholderTransactionAdapter.EmptyHolder> {

    private final ArrayList<PlaceholderTransaction> placeholders;
    private final int mode;

    public PlaceholderTransactionAdapter(ArrayList<PlaceholderTransaction> placeholders, Bus bus, int mode) {
        this.placeholders = placeholders;
        this.mode = mode;
    }

    @Override
    public EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same layout, picked from mode: 0 inflates the purchases layout, and 1
        // or any other value the bookings one.
        int layout = mode == 0 ? R.layout.empty_guest_purchases : R.layout.empty_guest_booking_purchases;
        return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * Nothing to bind, since the inflated layout is complete as is.
     */
    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return placeholders != null ? placeholders.size() : 0;
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View view) {
            super(view);
        }
    }
}
