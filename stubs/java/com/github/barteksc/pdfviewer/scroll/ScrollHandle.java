// Stand-in for AndroidPdfViewer's ScrollHandle: marks a scroll handle given to PDFView.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
