// Small replacement for thoughtbot's ExpandableRecyclerViewAdapter (not served here): group rows, each followed by its child rows while expanded.
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder,
        CVH extends ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * This stub keeps the expanded state per group object in a hash set, so it depends on the
     * groups' equals and hashCode. The thoughtbot library instead keeps one expanded flag per
     * group index, in the expandedGroupIndexes array of its ExpandableList.
     */
    private final Set<ExpandableGroup> expandedGroups = new HashSet<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group,
            int childIndex);

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += 1 + (expandedGroups.contains(group) ? group.getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (toggleGroup(position)) {
                    holder.expand();
                } else {
                    holder.collapse();
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public boolean isGroupExpanded(int flatPos) {
        return expandedGroups.contains(groups.get(locate(flatPos)[0]));
    }

    /**
     * Expands the group at this flat position when it is collapsed, else collapses it. Returns
     * whether the group is now expanded.
     */
    public boolean toggleGroup(int flatPos) {
        int index = locate(flatPos)[0];
        ExpandableGroup group = groups.get(index);
        int groupPosition = 0;
        for (int i = 0; i < index; i++) {
            ExpandableGroup before = groups.get(i);
            groupPosition += 1 + (expandedGroups.contains(before) ? before.getItemCount() : 0);
        }
        if (expandedGroups.remove(group)) {
            notifyItemRangeRemoved(groupPosition + 1, group.getItemCount());
            return false;
        }
        expandedGroups.add(group);
        notifyItemRangeInserted(groupPosition + 1, group.getItemCount());
        return true;
    }

    // The group index, and the child index within it or -1 for the group's own row.
    private int[] locate(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            ExpandableGroup group = groups.get(i);
            if (expandedGroups.contains(group)) {
                if (remaining < group.getItemCount()) {
                    return new int[]{i, remaining};
                }
                remaining -= group.getItemCount();
            }
        }
        throw new IndexOutOfBoundsException("No row at position " + flatPos);
    }
}
