/*
 * Fills the activity's @BindString, @BindDrawable and @BindColor fields from app resources when
 * ButterKnife binds it. Only resource values are copied, and no views are looked up.
 */
package com.galvatro.feature.detailedPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Every constructor passes through to the Context variant, so all resources resolve against a
 * single context.
 */
public class DetailedPathwayActivity_ViewBinding implements Unbinder {
    @UiThread
    @Deprecated
    public DetailedPathwayActivity_ViewBinding(DetailedPathwayActivity activity, View view) {
        // Uses the view's context in place of the activity.
        this(activity, view.getContext());
    }

    @UiThread
    public DetailedPathwayActivity_ViewBinding(DetailedPathwayActivity activity) {
        // The activity itself serves as the context.
        this(activity, activity);
    }

    @UiThread
    public DetailedPathwayActivity_ViewBinding(DetailedPathwayActivity activity, Context context) {

        Resources res = context.getResources();

        // ContextCompat resolves the colour and drawables across API levels, while the strings are
        // read through Resources. Each of these assignments overwrites the matching annotated
        // field on the activity.
        activity.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        activity.mPublishMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_insight_selected);
        activity.mActionOverFlowIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_overflow);

        activity.mPleaseNoteStr = res.getString(R.string.please_note);
        activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        activity.mConfirmStr = res.getString(R.string.assign_confirm_text);
        activity.mPublishStr = res.getString(R.string.pathway_label_publish);
        activity.mNoInternetConnectionStr = res.getString(R.string.exception_message_no_connection);
        activity.mCancelLabel = res.getString(R.string.cancel_label);
        activity.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    }

    /**
     * Left empty because the binding keeps no reference to the activity or to any view, so there
     * is nothing to release.
     */
    @CallSuper
    @Override
    public void unbind() {

    }
}
