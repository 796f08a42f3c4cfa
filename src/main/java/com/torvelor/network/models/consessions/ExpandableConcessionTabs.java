/*
 * Adapts a titled group of concession children to the expandable RecyclerView library's
 * ExpandableGroup. It adds an integer id and two scans over every item in every child.
 */
package com.torvelor.network.models.consessions;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ExpandableConcessionTabs extends ExpandableGroup<ExpandableConcessionItem> {

    private int Id;

    public ExpandableConcessionTabs(String title, List<ExpandableConcessionItem> items, int id) {
        super(title, items);

        this.Id = id;
    }

    public int getId() {
        return Id;
    }

    /**
     * Sums selected quantities over all children. For example, one child with items at 2 and 1 and
     * another with an item at 3 gives 6; a group with no items gives 0.
     */
    public int getItemsQuantity() {
        int quantity = 0;
        List<ConcessionItems> concessions;
        List<ExpandableConcessionItem> items = getItems();
        for (ExpandableConcessionItem item : items) {
            concessions = item.getItems();
            for (ConcessionItems concessionItems : concessions) {
                quantity += concessionItems.getSelectedQuantity();
            }
        }
        return quantity;
    }

    /**
     * True only if every item is restricted to loyalty. The scan stops at the first unrestricted
     * item, and a tab with no items returns true.
     */
    public boolean isTabForLoyaltyOnly() {
        List<ConcessionItems> concessions;
        List<ExpandableConcessionItem> items = getItems();
        for (ExpandableConcessionItem item : items) {
            concessions = item.getItems();
            for (ConcessionItems concessionItems : concessions) {
                if (!concessionItems.isRestrictToLoyalty())
                    return false;
            }
        }
        return true;
    }

    public void setId(int id) {
        this.Id = id;
    }
}
