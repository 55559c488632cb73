// Stand-in for AndroidPdfViewer's OnErrorListener: told when a document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
