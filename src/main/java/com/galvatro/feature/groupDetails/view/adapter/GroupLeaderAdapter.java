/*
 * Base RecyclerView adapter holding the user list and the owner and admin counts for subclasses.
 * Item ids are derived from each User's hashCode.
 */
package com.galvatro.feature.groupDetails.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupLeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<User> users = new ArrayList<>();
    /**
     * Package-private so the sticky subclass can put these counts into its header text.
     */
    int ownerCount = 0;
    int adminCount = 0;

    GroupLeaderAdapter() {
        // Stable ids rely on getItemId, which returns the user's hashCode, so two users with equal
        // hash codes get the same id.
        setHasStableIds(true);
    }

    public void setUsers(List<User> users) {
        // The list is stored as passed in, and no notify method is called here.
        this.users = users;
    }

    public void setCounts(int ownerCount, int adminCount) {
        this.ownerCount = ownerCount;
        this.adminCount = adminCount;
    }

    public User getUser(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getUser(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
