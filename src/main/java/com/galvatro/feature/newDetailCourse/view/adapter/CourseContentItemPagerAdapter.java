/*
 * Supplies one BrowseContentItemFragment per course content item to a fragment pager, passing each
 * fragment its position. It asks for auto-play on the first fragment built for the selected
 * position, and only when that item has an sd or hls URL. The autoPlayed flag is one-shot state
 * shared across getItem calls, so fragments the pager recreates later for the same position start
 * without auto-play. getCount and getItem both treat a null list as having no items.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;

import java.util.List;

public class CourseContentItemPagerAdapter extends FragmentStatePagerAdapter {

    private List<CourseContentItem> contentItems;
    private int selectedPosition;
    private Context context;
    /**
     * Set to true on the first auto-play request and never cleared in this adapter.
     */
    boolean autoPlayed;

    public CourseContentItemPagerAdapter(Context context, FragmentManager fragmentManager, List<CourseContentItem> contentItems, int selectedPosition) {
        super(fragmentManager);
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.contentItems = contentItems;
    }


    @Override
    public Fragment getItem(int position) {

        if (contentItems != null) {

            final CourseContentItem contentItem = contentItems.get(position);

            // A null item, null urls, or urls with neither sd nor hls all fall through to a
            // fragment without auto-play.
            if (contentItem != null && contentItem.urls != null && (contentItem.urls.sd != null || contentItem.urls.hls != null)) {

                // Example: with selectedPosition 2, the first getItem(2) returns an auto-play
                // fragment; if the pager later destroys and rebuilds position 2, getItem(2)
                // returns false because autoPlayed is already true.
                if (!autoPlayed && selectedPosition == position) {
                    autoPlayed = true;
                    return BrowseContentItemFragment.newInstance(position, true);
                }

            }

            return BrowseContentItemFragment.newInstance(position, false);

        }


        // Reached only when the list is null, in which case getCount reports 0.
        return null;
    }

    @Override
    public int getCount() {

        if (contentItems != null) {

            return contentItems.size();

        }

        return 0;
    }
}
