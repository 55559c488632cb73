/*
 * Shows up to four voter avatars in a RecyclerView and shifts every avatar after the first left so
 * they overlap. Taps on an avatar are forwarded to a VoterViewListener. The adapter keeps the
 * caller's list by reference. removeUserById and addUser change that list in place and then rebind
 * every row.
 */
package com.galvatro.feature.detailedCard.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class VoterViewAdapter extends RecyclerView.Adapter<VoterViewAdapter.VoterViewAdapterViewHolder> {

    /**
     * The displayed count is capped here, so only the first four users of a longer list are ever
     * shown.
     */
    private static final int MAX_VISIBLE_ITEMS = 4;
    /**
     * Layout margins are in pixels, so each avatar after the first is pulled 30 pixels over the
     * one before it, whatever the screen density.
     */
    private static final int OVERLAP_MARGIN = -30;

    private Context context;
    /**
     * Stored as given, not copied, so changes the caller makes to this list change what the
     * adapter shows.
     */
    private List<User> users;
    private VoterViewListener listener;

    public VoterViewAdapter(Context context, List<User> users,VoterViewListener mVoterViewListener) {
        this.context = context;
        this.users = users;
        this.listener =mVoterViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. For example, 2 users give 2 rows and 7 users give 4.
        return (users != null) ? (users.size() > MAX_VISIBLE_ITEMS ? MAX_VISIBLE_ITEMS
                : users.size()) : 0;
    }

    @NonNull
    @Override
    public VoterViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_voter_view, parent,
                false);
        return new VoterViewAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoterViewAdapterViewHolder holder, final int position) {
        // Position is always below the capped count, which is at most the list size, so this index
        // is in range.
        final User user = users.get(position);
        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(user), holder.voterImageView, true);
        // New params are built on every bind, so a recycled holder that moves between position 0
        // and a later position gets the margin that fits its new place.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = (position > 0) ? OVERLAP_MARGIN : 0;
        holder.rootView.setLayoutParams(layoutParams);
        // No click handler is set when either the listener or the user is null.
        if (listener != null && user != null) {
            holder.voterImageView.setOnClickListener(view -> onUserIconClick(user, view));
        }
    }

    private void onUserIconClick(User user, View view) {
        listener.onUserIconClickListener(context, user);
    }

    class VoterViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.voter_view_image_framelayout)
        FrameLayout voterImageViewFrameLayout;


        @BindView(R.id.voter_view_image)
        AppCompatImageView voterImageView;

        /**
         * The inflated item view, kept so onBindViewHolder can replace its layout params.
         */
        View rootView;


        VoterViewAdapterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the two annotated fields through the ViewBinding class; this needs itemView,
            // so it runs after super.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * This is to remove user
     */
    public void removeUserById(int userId) {
        // Counts alongside the for-each loop, so it holds the position of the user being checked.
        int index = -1;
        // A null or empty list makes this a no-op.
        if (users != null && users.size() > 0) {
            for (User user : users) {
                index++;
                // Only the first user with a matching id is removed.
                if (user.id == userId) {
                    users.remove(index);
                    // Rebinds all items, since the capped count may stay the same, and so the new
                    // first item drops its overlap margin.
                    notifyDataSetChanged();
                    // Leaving the loop right after the removal keeps the iterator from advancing
                    // over a list that has just changed.
                    break;
                }
            }
        }
    }

    public void addUser(User user){
        if(user!=null && users != null) {
            // The new user becomes position 0. Because of the cap, a user who was fourth drops out
            // of view.
            users.add(0,user);
            notifyDataSetChanged();
        }
    }

    public interface VoterViewListener {
       /**
        * The adapter ignores the returned listener; only the call itself is used.
        */
       UserOnClickListener  onUserIconClickListener(Context context, User user);

    }
}
