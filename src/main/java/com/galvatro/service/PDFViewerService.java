package com.galvatro.service;

import android.content.Context;
import android.net.Uri;

import com.galvatro.domain.model.CourseContentItem;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Loads a PDF into a PDFView from a Uri or by key; page numbers are passed as strings.
 */
public interface PDFViewerService {
    void displayPdf(Context context, PDFView mPdfWebView, Uri uri);

    void startDownload(Context context, String pdfKey, PDFView pdfView, String whichPageNo, String documentName);

    void startContentDownload(Context context, String pdfKey,
                          PDFView pdfView, String whichPageNo, String documentName, int heightCompensation,
                          CourseContentItem courseContentItem, int flowPositionType);
}
