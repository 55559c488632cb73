/*
 * A LinearLayoutManager built from a context alone, so it keeps the default vertical, non-reversed
 * layout.
 */
package com.galvatro.feature.userProfile.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
