/*
 * Fills the two view fields of a BigCardEmptyViewHolder from its row view and sets them back to
 * null on unbind, which may run only once.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardEmptyViewHolder_ViewBinding implements Unbinder {
    private BigCardEmptyViewHolder target;

    @UiThread
    public BigCardEmptyViewHolder_ViewBinding(BigCardEmptyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type.
        target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_feed_layout, "field 'mEmptyViewLayout'", RelativeLayout.class);
        target.mEmptyTitleTV = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyTitleTV'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigCardEmptyViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyViewLayout = null;
        target.mEmptyTitleTV = null;
    }
}
