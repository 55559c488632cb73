/*
 * A LinearLayoutManager built from a context alone, so it lays items out vertically.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }

}
