package com.galvatro.service;

import android.content.Context;
import android.net.Uri;

import com.galvatro.domain.model.CourseContentItem;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Loads a PDF into a PDFView from a Uri, or downloads it from a URL first.
 */
public interface PDFViewerService {
    void displayPdf(Context context, PDFView pdfView, Uri uri);

    void startDownload(Context context, String url, PDFView pdfView, String title, String msg);

    void startContentDownload(Context context, String url,
                          PDFView pdfView, String title, String msg, int folderId,
                          CourseContentItem courseContentItem, int startPage);
}
