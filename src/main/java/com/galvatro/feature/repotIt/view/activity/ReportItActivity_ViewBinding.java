/*
 * Binds the activity's toolbar and its reason-to-report string. The one-argument constructor uses
 * the window's decor view as the lookup root. The toolbar lookup is required, so a layout without
 * R.id.toolbar throws at bind time instead of leaving the field null. unbind clears only the
 * toolbar field and the activity link, leaving the string set.
 */
package com.galvatro.feature.repotIt.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ReportItActivity_ViewBinding implements Unbinder {
    private ReportItActivity activity;

    @UiThread
    public ReportItActivity_ViewBinding(ReportItActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportItActivity_ViewBinding(ReportItActivity target, View source) {
        this.activity = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mReasonToReportText = source.getContext().getResources().getString(R.string.reason_to_report_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportItActivity target = this.activity;
        // The activity link is nulled on the first call, which is what makes a repeated unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mToolbar = null;
    }
}
