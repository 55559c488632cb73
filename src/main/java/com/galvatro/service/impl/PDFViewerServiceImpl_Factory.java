/*
 * Supplies PDFViewerServiceImpl instances through one shared constant, building a new object on
 * each get call.
 */
package com.galvatro.service.impl;

import dagger.internal.Factory;

public enum PDFViewerServiceImpl_Factory implements Factory<PDFViewerServiceImpl> {
    INSTANCE;

    public static Factory<PDFViewerServiceImpl> create() {
        return INSTANCE;
    }

    @Override
    public PDFViewerServiceImpl get() {
        return new PDFViewerServiceImpl();
    }
}
