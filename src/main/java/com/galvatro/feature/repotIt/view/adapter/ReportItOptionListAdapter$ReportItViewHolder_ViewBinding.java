/*
 * Attaches a list row holder to its radio button, found by R.id.rb_report_it_option under the row
 * view, and loads the gray color into its disabled-tint field from the row's context. unbind drops
 * only the radio button reference, keeping the color. A second unbind throws IllegalStateException
 * because the first call clears the target link.
 */
package com.galvatro.feature.repotIt.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ReportItOptionListAdapter$ReportItViewHolder_ViewBinding implements Unbinder {
    private ReportItOptionListAdapter.ReportItViewHolder target;

    @UiThread
    public ReportItOptionListAdapter$ReportItViewHolder_ViewBinding(ReportItOptionListAdapter.ReportItViewHolder target, View source) {
        this.target = target;

        // Required lookup: a row layout without this id throws rather than leaving the field null.
        target.mRbReportItOption = Utils.findRequiredViewAsType(source, R.id.rb_report_it_option, "field 'mRbReportItOption'", AppCompatRadioButton.class);
        target.mDisableColor = ContextCompat.getColor(source.getContext(), R.color.gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportItOptionListAdapter.ReportItViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbReportItOption = null;
    }
}
