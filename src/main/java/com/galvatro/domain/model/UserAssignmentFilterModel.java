/*
 * Represents one assignment filter option with a label, an id from the four ASSIGNMENT_FILTER
 * constants (0 to 3), a count and a selected flag. Only the selection can change after
 * construction, through setSelected.
 */
package com.galvatro.domain.model;

public class UserAssignmentFilterModel {
    public static final int ASSIGNMENT_FILTER_ALL = 0;
    public static final int ASSIGNMENT_FILTER_NOT_STARTED = 1;
    public static final int ASSIGNMENT_FILTER_IN_PROGRESS = 2;
    public static final int ASSIGNMENT_FILTER_COMPLETED = 3;

    private String filterName;
    private int filterId;
    private int assignmentCount;
    private boolean isSelected;

    public UserAssignmentFilterModel(String filterName, int filterId, int assignmentCount, boolean isSelected) {
        this.filterName = filterName;
        this.filterId = filterId;
        this.assignmentCount = assignmentCount;
        this.isSelected = isSelected;
    }

    /**
     * Appends the count in parentheses when it is zero or more: "Completed" with 4 gives
     * "Completed (4)", with 0 gives "Completed (0)", and a negative count returns the bare name.
     */
    public String getFilterNameCount (){
        // A null name with count 4 yields "null (4)" through string concatenation, and stays null
        // when the count is negative.
        String filterNameCount = filterName;
        if (assignmentCount >= 0)
        {
            filterNameCount = filterNameCount + " (" + assignmentCount + ")";
        }
        return filterNameCount;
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
