/*
 * Holds the views and display strings for one list row. All of them are looked up once, when the
 * holder is created, so row-binding code reads public fields instead of searching the view tree
 * each time.
 */
package com.galvatro.feature.homeCustomTab.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class HomeCustomTabViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.assign_smartbite_image)
    public AppCompatImageView mAssignSmartbiteImage;
    @BindView(R.id.assign_smartbite_name)
    public AppCompatTextView mAssignSmartbiteName;
    @BindView(R.id.assign_by)
    public AppCompatTextView mAssignBy;
    @BindView(R.id.assign_smartbite_status)
    public AppCompatTextView mAssignSmartbiteStatus;
    @BindView(R.id.assign_due_status)
    public AppCompatTextView mAssignSmartbiteDueStatus;


    /**
     * A resolved color value, not a resource id, so it needs no further lookup before use.
     */
    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindString(R.string.user_assign_started_on)
    public String mAssignmentStartedOnText;

    @BindString(R.string.user_assign_dueat_on)
    public String mAssignmentDueAtOnText;

    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;

    @BindString(R.string.status_string)
    public String mStatusString;

    /**
     * Instantiates a new home custom tab view holder.
     *
     * @param itemView the item view
     */
    public HomeCustomTabViewHolder(View itemView) {
        // The superclass constructor must run first so the holder owns itemView before any fields
        // are filled.
        super(itemView);
        // ButterKnife finds the matching _ViewBinding class for this holder and runs its
        // constructor, which fills every annotated field from itemView and its resources.
        ButterKnife.bind(this, itemView);
    }
}
