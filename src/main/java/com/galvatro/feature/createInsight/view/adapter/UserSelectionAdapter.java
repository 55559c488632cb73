/*
 * Lists users as rows with avatar, name and handle, and narrows the list by handle as the user
 * types. users is what the rows show, and fullUsers is what filtering searches.
 * android.widget.Filter runs performFiltering on a worker thread and publishResults on the UI
 * thread, where the matched list replaces users. Taps pass the bound User to itemClickListener,
 * which has to be set before a row is tapped. The nested decoration draws a divider line under
 * each visible row.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ImageUtil;

import java.util.ArrayList;

/**
 * Unlike the autocomplete adapter, this one feeds a RecyclerView, and its rows carry no divider
 * view; dividers come from SimpleDividerItemDecoration instead.
 */
public class UserSelectionAdapter extends RecyclerView.Adapter implements Filterable {
    private Context context;
    private ArrayList<User> users;
    /**
     * Set on the first filter pass to the list shown at that time, and replaced by setUsers.
     * Every later pass searches it, not the currently shown users.
     */
    ArrayList<User> fullUsers;
    private UserSelectionAdapter.OnItemClickListener itemClickListener;
    private UserSelectionAdapter.UserSelectionFilter filter;

    public UserSelectionAdapter() {
    }

    /**
     * The list is kept by reference and shown as is, so clearUsers empties the caller's list too.
     */
    public UserSelectionAdapter(Context context, ArrayList<User> users) {
        this.context = context;
        this.users = users;
        filter = new UserSelectionAdapter.UserSelectionFilter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_suggestion_list_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it refers to a different user after each filter pass.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserViewHolder userViewHolder = (UserViewHolder) holder;
        // After a filter pass this reads the filtered list, so position indexes the matches, not
        // the full list.
        final User user = users.get(position);
        String imageUrl = ImageUtil.getUserAvatarUrl(user);
        ImageUtil.getInstance().loadImage(context, imageUrl, userViewHolder.mProfileIcon, true);
        userViewHolder.mName.setText(user.name);
        userViewHolder.mHandle.setText(user.handle);

        userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The User captured at bind time is reported, so a tap gives the user the row
                // shows.
                itemClickListener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        // users becomes null when a filter pass ran with a null constraint, because publishResults
        // stores the null values; the count is then zero.
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    public void clearUsers() {
        // When setUsers or the first filter pass made fullUsers the same list, this also empties
        // what later passes search.
        users.clear();
        notifyDataSetChanged();
    }

    public void setUsers(ArrayList<User> users) {
        // Null or empty input is ignored, so this cannot empty the list; use clearUsers for that.
        // A list set here also becomes the one that later filter passes search.
        if (users == null || users.size() <= 0) {
            return;
        }
        this.users = users;
        fullUsers = users;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(UserSelectionAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    class UserSelectionFilter extends Filter {

        public UserSelectionFilter() {
            super();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter by the text after the last '@' while it is still a single word
            if (constraint != null) {
                // "hi @jo" narrows to "jo". "@jo smith" keeps the whole text because the last
                // token has a space. "hi @" narrows to the empty text, which matches every user.
                String typedString = constraint.toString();
                if (typedString.contains("@")) {
                    // The -1 limit keeps trailing empty strings. "hi @" splits into "hi " and "",
                    // so the constraint becomes "". Without the limit the split gives only "hi ",
                    // and the whole text would be searched.
                    String[] tokenizeString = typedString.split("@", -1);
                    if (tokenizeString.length >= 2) {
                        String lastToken = tokenizeString[tokenizeString.length - 1];
                        if (!lastToken.contains(" ")) {
                            constraint = lastToken;
                        }
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            ArrayList<User> filteredUserList = new ArrayList<>();
            if (fullUsers == null) {
                // The first pass snapshots the list shown now. A filtered users list only replaces
                // it if setUsers is never called before filtering starts.
                fullUsers = users;
            }
            if (constraint != null) {
                if (fullUsers != null && fullUsers.size() > 0) {
                    for (User user : fullUsers) {
                        // A case-sensitive substring test: "jo" matches the handles "jo" and
                        // "ajoy" but not "Jo".
                        if (user.handle.contains(constraint)) {
                            filteredUserList.add(user);
                        }
                    }
                }
                // values stays null for a null constraint, and publishResults then sets users to
                // null.
                filterResults.values = filteredUserList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The matched list replaces users but not fullUsers, so narrowing again starts from
            // the full list; "j" then "jo" both search everyone.
            users = (ArrayList<User>) results.values;
            notifyDataSetChanged();
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.name)
        public AppCompatTextView mName;

        @BindView(R.id.handle)
        public AppCompatTextView mHandle;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        SessionManagerService getSessionManager();

        void onItemClick(User item);
    }

    /**
     * Draws the line drawable once under each attached child, on top of the row content because
     * onDrawOver runs after the children are drawn.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        public SimpleDividerItemDecoration(Context context) {
            divider = ContextCompat.getDrawable(context, R.drawable.user_role_line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            // The divider spans the list width minus its left and right padding.
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Only attached children are visited, so only rows laid out at the moment get a line.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height. For example, a bottom of 200, a margin of 8 and a height of 2
                // give bounds 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

}
