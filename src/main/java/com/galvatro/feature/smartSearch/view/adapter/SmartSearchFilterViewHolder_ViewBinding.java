/*
 * Fills the annotated fields of a SmartSearchFilterViewHolder. The constructor finds five row
 * views by id, checking each one's class, and then reads the clear-all string from the view's
 * resources. unbind releases the holder and nulls the view fields but leaves mClearAllStr set;
 * calling unbind twice throws IllegalStateException.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SmartSearchFilterViewHolder_ViewBinding implements Unbinder {
    private SmartSearchFilterViewHolder target;

    @UiThread
    public SmartSearchFilterViewHolder_ViewBinding(SmartSearchFilterViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here and names the field in the
        // message, so the row layout must contain all five ids.
        target.mSmartSearchOptionItem = Utils.findRequiredViewAsType(source, R.id.smart_search_option_item, "field 'mSmartSearchOptionItem'", ConstraintLayout.class);
        target.mFilterOption = Utils.findRequiredViewAsType(source, R.id.filter_option_ab, "field 'mFilterOption'", AppCompatTextView.class);
        target.mSelectFilterItem = Utils.findRequiredViewAsType(source, R.id.selected_filter_item_tv, "field 'mSelectFilterItem'", AppCompatTextView.class);
        target.mClearFilterOption = Utils.findRequiredViewAsType(source, R.id.clear_filter_option_iv, "field 'mClearFilterOption'", AppCompatImageView.class);
        target.mFilterOptionTV = Utils.findRequiredViewAsType(source, R.id.filter_option_tv, "field 'mFilterOptionTV'", AppCompatTextView.class);

        Resources res = source.getContext().getResources();
        // Feeds the clear-all comparison in SmartSearchFilterAdapter.populateHolder.
        target.mClearAllStr = res.getString(R.string.clear_all_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartSearchFilterViewHolder target = this.target;
        // target is cleared before the fields are nulled, and that is what makes a repeated call
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartSearchOptionItem = null;
        target.mFilterOption = null;
        target.mSelectFilterItem = null;
        target.mClearFilterOption = null;
        target.mFilterOptionTV = null;
    }
}
