/*
 * Shows one row per User, with handle, organization domain, logo and a check mark, and forwards
 * row and sign-out taps to a listener. Rows for the current user (current == 1) are tinted
 * differently. Only that row accepts sign-out. One clickEnabled flag, shared by every row, lets
 * through a single tap. After that it stays off until enableClicks is called, which stops repeated
 * selection or sign-out while the first request is still running.
 */
package com.galvatro.feature.organization.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * adapter for the list of organizations
 */
public class OrganizationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used as is, not copied, so outside changes show up only after a notify
     * call.
     */
    private List<User> users;
    private Context context;
    private OrganizationListAdapterListener listener;

    /**
     * Shared by all rows. The first accepted tap anywhere turns it off.
     */
    private boolean clickEnabled = true;

    public interface OrganizationListAdapterListener {
        void onOrganizationSelected(User user);

        void onSignOut(User user);
    }

    public OrganizationListAdapter(Context context, ArrayList<User> users) {
        this.context = context;
        // May be null. getItemCount then reports zero rows.
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.organization_item, parent, false);
        return new OrganizationListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrganizationListViewHolder) holder, position);

    }


    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void setUsers(Collection<User> users) {
        // A null or empty collection is ignored, so the previous rows stay on screen. The argument
        // must be a List, because of the cast below.
        if (users != null && users.size() > 0) {
            this.users = (List<User>) users;
            notifyDataSetChanged();
        }
    }

    public void setListener(OrganizationListAdapterListener listener) {
        this.listener = listener;
    }

    public void enableClicks() {
        clickEnabled = true;
    }

    public void refreshCurrentUser() {
        // Redraws only the first row whose current value is 1, for example after that user's state
        // changes. users must be non-null here.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).current == 1) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    private void bindItem(OrganizationListViewHolder mOrganizationListViewHolder, int position) {

        final User user = users.get(position);

        if (user.handle != null)
            mOrganizationListViewHolder.mHandle.setText(user.handle);
        else
            mOrganizationListViewHolder.mHandle.setText(null);

        // The home page is shown with its http scheme stripped.
        if (user.organizationHomePage != null)
            mOrganizationListViewHolder.mDomainName.setText(PresentationUtility.stripHttpScheme(user.organizationHomePage));
        else
            mOrganizationListViewHolder.mDomainName.setText(null);


        if (user.organizationImageUrl != null) {
            String imageUrl = PresentationUtility.addHttpsScheme(user.organizationImageUrl);
            // Only checked when an image URL exists. At that point organizationHostName must be
            // non-null. A host of "www", in any case, gets a fixed pink drawable instead of the
            // remote logo.
            if (user.organizationHostName.equalsIgnoreCase("www"))
                ImageUtil.getInstance().loadResourceImage(context, R.drawable.ed_pink_round_bg, mOrganizationListViewHolder.mProfileIcon, false);
            else
                ImageUtil.getInstance().loadImage(context, imageUrl, mOrganizationListViewHolder.mProfileIcon, true);
        } else {
            // Clears the icon so a recycled holder does not keep another organization's logo.
            mOrganizationListViewHolder.mProfileIcon.setImageDrawable(null);
        }

        // Current user: sky-blue sign-out icon and green check. Any other user: gray for both.
        if (user.current == 1) {
            mOrganizationListViewHolder.mSignOutBtn.setColorFilter(mOrganizationListViewHolder.mSkyBlueColor);
            mOrganizationListViewHolder.mLoggedInCheckMark.setColorFilter(Color.GREEN);
        } else {
            mOrganizationListViewHolder.mSignOutBtn.setColorFilter(mOrganizationListViewHolder.mGrayColor);
            mOrganizationListViewHolder.mLoggedInCheckMark.setColorFilter(Color.GRAY);
        }

        // Listeners are set again on every bind, so each lambda holds this position's User even
        // when the holder is recycled.
        mOrganizationListViewHolder.mOrgSwitcherLayoutRV.setOnClickListener((view) -> onItemClick(user, view));
        mOrganizationListViewHolder.mSignOutLayout.setOnClickListener((view) -> onSignOutClick(user, mOrganizationListViewHolder, view));
    }

    private void onItemClick(User user, View view) {
        // Requires a listener. Clicks stay off after the first accepted one until enableClicks is
        // called.
        if (listener != null && clickEnabled) {
            clickEnabled = false;
            listener.onOrganizationSelected(user);
        }
    }


    private void onSignOutClick(User user, OrganizationListViewHolder mOrganizationListViewHolder, View view) {
        // Sign-out applies only to the current user's row. Taps on other rows do nothing and leave
        // clicks enabled.
        if (listener != null && user.current == 1 && clickEnabled) {
            clickEnabled = false;
            // The icon turns red right away. It stays red until that row is bound again.
            mOrganizationListViewHolder.mSignOutBtn.setColorFilter(mOrganizationListViewHolder.mRedColor);
            listener.onSignOut(user);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a user when the list changes.
        return position;
    }

    static class OrganizationListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.org_switcher_org_logo)
        AppCompatImageView mProfileIcon;

        @BindView(R.id.org_switcher_user_handle)
        AppCompatTextView mHandle;

        @BindView(R.id.org_switcher_org_name)
        AppCompatTextView mDomainName;

        @BindView(R.id.org_checkbox)
        AppCompatImageView mLoggedInCheckMark;

        @BindView(R.id.org_details)
        RelativeLayout mOrgSwitcherLayoutRV;

        @BindView(R.id.sign_out_layout)
        LinearLayout mSignOutLayout;

        @BindView(R.id.sign_out_button)
        AppCompatImageView mSignOutBtn;

        @BindColor(R.color.sky_blue)
        int mSkyBlueColor;

        @BindColor(R.color.gray)
        int mGrayColor;

        @BindColor(R.color.red)
        int mRedColor;

        OrganizationListViewHolder(View itemView) {
            super(itemView);
            // Fills the view and color fields below from the inflated organization_item layout.
            ButterKnife.bind(this, itemView);
        }

    }
}
