/*
 * Supplies the analytics tabs for one card to a ViewPager. Each tab is a
 * ContentAnalyticsAllTabFragment created for the type named in a CustomTabConfig and for this
 * adapter's card id. Every tab gets one shared listener that forwards the session manager from
 * this adapter's listener and returns the stored user. setTabConfigs must run before the pager
 * asks for counts or items, because the tab count comes from the size of the config list. Titles
 * and custom tab views pair each config label with the icon at the same index.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class ContentAnalyticsTabPagerAdapter extends FragmentPagerAdapter {

    public interface ContentAnalyticsTabPagerAdapterListener {
        SessionManagerService getSessionManagerService();
    }

    private final Context context;
    /**
     * Icons are picked by tab position, not by type, so the configs must come in this order for
     * the icons to match; positions past index 4 have no icon.
     */
    private int[] tabIcons = {
            R.drawable.bookmark_tab_icon,
            R.drawable.comment_tab_icon,
            R.drawable.like_tab_icon,
            R.drawable.ic_complete,
            R.drawable.view_tab_icon
    };

    /**
     * Static, so each new adapter overwrites it; the tabs use the per-instance adapterCardId
     * instead.
     */
    public static String cardId;
    private final String adapterCardId;
    private int tabCount;
    private List<CustomTabConfig> tabConfigs;
    private User user;
    private ContentAnalyticsTabPagerAdapterListener listener;
    private ContentAnalyticsAllTabFragment currentFragment;

    /**
     * Given to every tab fragment; getSessionManager goes through the pager listener, so
     * setListener must run before a tab asks for the session manager.
     */
    private ContentAnalyticsAllTabFragment.ContentAnalyticsAllTabFragmentListener allTabListener = new ContentAnalyticsAllTabFragment.ContentAnalyticsAllTabFragmentListener() {
        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManagerService();
        }

        @Override
        public User getUser() {
            return user;
        }
    };

    public ContentAnalyticsTabPagerAdapter(Context context, FragmentManager fragmentManager, String cardId, User user) {
        super(fragmentManager);
        this.context = context;
        ContentAnalyticsTabPagerAdapter.cardId = cardId;
        this.adapterCardId = cardId;
        this.user = user;
    }

    private Fragment getFragment(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so in the usual case this runs once per tab.
        switch (tabConfigs.get(position).type) {
            case "bookmarks":
                currentFragment = new ContentAnalyticsAllTabFragment().createTab("bookmarks", adapterCardId);
                break;

            case "comments":
                currentFragment = new ContentAnalyticsAllTabFragment().createTab("comments", adapterCardId);
                break;

            case "likes":
                currentFragment = new ContentAnalyticsAllTabFragment().createTab("likes", adapterCardId);
                break;

            case "completes":
                currentFragment = new ContentAnalyticsAllTabFragment().createTab("completes", adapterCardId);
                break;

            case "views":
                currentFragment = new ContentAnalyticsAllTabFragment().createTab("views", adapterCardId);
                break;
            default:
                break;
        }
        // currentFragment holds the most recently created tab, which is not necessarily the one on
        // screen.
        currentFragment.setListener(allTabListener);
        return currentFragment;
    }

    private void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setListener(ContentAnalyticsTabPagerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // Zero until setTabConfigs is called.
        return tabCount;
    }

    /** Builds the tab title with its icon placed in front of the label. */
    @Override
    public CharSequence getPageTitle(int position) {
        try {
            Drawable icon = context.getResources().getDrawable(tabIcons[position]);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // Three spaces come before the label so that the icon span can replace the first one.
            SpannableString sb = new SpannableString("   " + tabConfigs.get(position).label);
            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
            // The span covers only the first character, so the icon appears before the label with
            // a gap of two spaces.
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } catch (Exception e) {
            Timber.e("Exception caught in getPageTitle ==>> " + e.getMessage());
        }
        return null;
    }

    public void setTabConfigs(List<CustomTabConfig> tabLabel) {
        this.tabConfigs = tabLabel;
        setTabCount(tabConfigs.size());
    }

    public View getTabView(int position, ViewGroup parent, boolean isSelected) {
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, parent);
            ButterKnife.bind(this, v);
            AppCompatTextView tv = (AppCompatTextView) v.findViewById(R.id.custom_tab_text_view);
            AppCompatImageView icon = (AppCompatImageView) v.findViewById(R.id.custom_tab_image_view);
            tv.setText(tabConfigs.get(position).label);
            if(isSelected) {
                // The selected tab's text uses the stored primary color for the user's
                // organization, or for organization 0 when there is no user; unselected tabs are
                // gray.
                tv.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
            } else {
                tv.setTextColor(Color.GRAY);
            }
            icon.setImageResource(tabIcons[position]);
            return v;
        }catch (Exception e){
            Timber.e("Exception caught in getTabView ==>> " + e.getMessage());
        }
        return null;
    }
}
