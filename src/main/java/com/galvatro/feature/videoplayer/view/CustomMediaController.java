/*
 * Extends the platform MediaController so that the no-argument show() always uses a caller-chosen
 * timeout instead of the default. The timeout is 0 until setTimeout is called.
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class CustomMediaController extends MediaController  {
    private int timeout;

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public CustomMediaController(Context context) {
        super(context);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void show() {
        super.show(timeout);
    }
}
