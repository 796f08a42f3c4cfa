/*
 * A view holder with no fields, built by passing null as its item view.
 */
package com.torvelor.adapters;

import androidx.recyclerview.widget.RecyclerView;

class MoviesListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected MoviesListAdapter$ViewHolder() {
        super(null);
    }
}
