/*
 * Represents one entry in a group-list filter: its name, numeric id, group count and whether it is
 * selected. Only the selection flag can change after construction.
 */
package com.galvatro.domain.model;

public class GroupListFilterModel {

    /**
     * The plain and _V2 ids overlap: 0 is both ALL_V2 and MY_GROUP, and 1 is both MY_GROUP_V2 and
     * PENDING.
     */
    public static final int GROUP_FILTER_ALL_V2 = 0;
    public static final int GROUP_FILTER_MY_GROUP = 0;
    public static final int GROUP_FILTER_MY_GROUP_V2 = 1;
    public static final int GROUP_FILTER_PENDING = 1;
    public static final int GROUP_FILTER_PENDING_V2 = 2;

    private String filterName;
    private int filterId;
    private int groupCount;
    private boolean isSelected;

    public GroupListFilterModel(String filterName, int filterId, int groupCount, boolean isSelected) {
        this.filterName = filterName;
        this.filterId = filterId;
        this.groupCount = groupCount;
        this.isSelected = isSelected;
    }

    public String getFilterNameCount() {
        // A negative count hides the number: ("Mine", 3) gives Mine (3), ("Mine", -1) gives Mine,
        // and zero still shows as Mine (0).
        if (groupCount >= 0)
            return filterName + " (" + groupCount + ")";
        else
            return filterName;

    }

    public int getFilterId() {
        return filterId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
