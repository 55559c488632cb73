/*
 * Pages through a list of cards, creating one DetailedCardFragment per position with the shared
 * source string. Each created fragment is tracked in a position-keyed map until the pager destroys
 * it, so getFragmentAt can reach the live fragment for a page. Saved state drops the base class's
 * per-fragment states.
 */
package com.galvatro.feature.detailedCard.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.detailedCard.view.fragment.DetailedCardFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DetailCardPagerAdapter extends FragmentStatePagerAdapter {
    private List<Card> cards;
    private String source;
    private Map<Integer, DetailedCardFragment> fragments;

    public DetailCardPagerAdapter(@NonNull FragmentManager fm, List<Card> cards, String source) {
        super(fm);
        this.cards = cards;
        this.source = source;
        fragments = new LinkedHashMap<>();
    }


    @Override
    public Fragment getItem(int position) {

        // position must be below cards.size(), which getCount reports; a later fragment for the
        // same position replaces the earlier map entry.
        Card card = cards.get(position);
        DetailedCardFragment fragment = DetailedCardFragment.newInstance(position, source, card);
        if (fragments != null) {
            fragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (fragments != null) {
            // Removing the entry here keeps getFragmentAt from returning a fragment the pager has
            // destroyed.
            fragments.remove(position);
        }

    }

    @Override
    public Parcelable saveState() {
        // Returned as null when the base class saves nothing or the cast fails.
        Bundle bundle = null;
        try {
            bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // Never maintain any states from the base class, just null it out
                bundle.putParcelableArray("states", null);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in saveState ==>> " + e.getMessage());
        }
        return bundle;
    }

    @Override
    public int getCount() {
        // A null card list reports zero pages.
        return cards != null ? cards.size() : 0;
    }

    public DetailedCardFragment getFragmentAt(int index) {
        // Returns null when that position has no live fragment.
        if (fragments != null) {
            return fragments.get(index);
        }
        return null;
    }
}
