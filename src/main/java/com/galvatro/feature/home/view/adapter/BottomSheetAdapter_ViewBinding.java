/*
 * Copies twenty-nine localized strings from the app resources into string fields of a
 * BottomSheetAdapter, and implements ButterKnife's Unbinder so it can be released like a view
 * binding. Both constructors end in the Context-based one; the View-based one only supplies the
 * view's context. The binding keeps no reference to the target or to any view, so unbind has
 * nothing to clear.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class BottomSheetAdapter_ViewBinding implements Unbinder {
  /**
   * Kept for callers that only have a view; it does no more than pass the view's context to the
   * other constructor.
   */
  @Deprecated
  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, Context context) {
    // Resources is read once, and each getString resolves against the context's configuration at
    // that moment, so the fields keep the locale in force when the binding was made and do not
    // follow later configuration changes.
    Resources res = context.getResources();
    // Fields are assigned directly, so BottomSheetAdapter must declare them non-private; this
    // class is in the same package, so package access is enough.
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mDeleteConfirmMessage = res.getString(R.string.delete_confirm_message);
    target.mCancel = res.getString(R.string.cancel);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mStreamDeleteSuccessfulMessage = res.getString(R.string.delete_stream_successful_message);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mStringDownloadingStarted = res.getString(R.string.message_downloading_started);
    target.mStringDownloadingInProgress = res.getString(R.string.message_downloading_in_progress);
    target.mStringDownloaded = res.getString(R.string.message_already_downloaded);
    target.mStringReportIt = res.getString(R.string.bottom_sheet_report_it_text);
    target.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
    target.mJourneyPublishSuccessfully = res.getString(R.string.journey_publish_successfully_message);
    target.mJourneyNotPublishSuccessfully = res.getString(R.string.journey_not_publish_successfully_message);
    target.mJourneyNoErrorMessage = res.getString(R.string.journey_nocard_error_message);
    target.mPathwayNotPublishSuccessfully = res.getString(R.string.pathway_not_publish_successfully_message);
    target.mPathwayNoCardErrorMessage = res.getString(R.string.pathway_nocard_error_message);
    target.mUnbookmarkFailed = res.getString(R.string.unbookmark_failed);
    target.mBookMarkFailed = res.getString(R.string.bookmark_failed);
    target.mBookMarkPathwayLabel = res.getString(R.string.pathway_bookmark_message);
    target.mBookMarkSmartCardLabel = res.getString(R.string.smart_card_bookmark_insight_successful_message);
    target.mUnBookMarkPathwayLabel = res.getString(R.string.pathway_unbookmark_message);
    target.mUnBookMarkSmartCardLabel = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mUnbookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mYesLable = res.getString(R.string.yes);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mDismissAssignmentLabel = res.getString(R.string.dismiss_assignment_label);
    target.mDismissAssignmentConfirmMessage = res.getString(R.string.dismiss_assignment_confirm_message);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
