// Part of the small replacement for thoughtbot's expandablerecyclerview (not served here): the row of a group; a click on it expands or collapses the group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called when a click has expanded this row's group.
     */
    public void expand() {
    }

    /**
     * Called when a click has collapsed this row's group.
     */
    public void collapse() {
    }
}
