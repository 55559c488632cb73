package com.galvatro.feature.repotIt;

import com.galvatro.view.LoadDataView;

/**
 * Receives the outcome of reporting a card or a comment.
 */
public interface ReportItView extends LoadDataView {

    void onCardReportResult(boolean result);

    void onCommentReportResult(boolean result);

    void onErrorMessage(String message);
}
