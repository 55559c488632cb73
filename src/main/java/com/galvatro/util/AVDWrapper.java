/*
 * Starts an Animatable and posts a one-shot callback on the given Handler after a delay; stop
 * halts the animation, cancels that pending post and reports onStopped.
 */
package com.galvatro.util;

import android.graphics.drawable.Animatable;
import android.os.Handler;

public class AVDWrapper {


    private Animatable animatable;
    private Handler handler;
    private Callback callback;

    private Runnable delayedEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onDelayElapsed();
            }
        }
    };


    public AVDWrapper(Animatable animatable, Handler handler, Callback callback) {
        this.animatable = animatable;
        this.handler = handler;
        this.callback = callback;
    }


    /**
     * One shared Runnable lets stop() remove exactly this pending post; calling start twice queues
     * it twice.
     */
    public void start(long delayInMillis) {
        animatable.start();
        handler.postDelayed(delayedEndRunnable, delayInMillis);
    }

    /**
     * onStopped fires even if start never ran or the delay already elapsed.
     */
    public void stop() {
        animatable.stop();
        handler.removeCallbacks(delayedEndRunnable);

        if (callback != null) {
            callback.onStopped();
        }
    }

    public interface Callback {
        void onDelayElapsed();
        void onStopped();
    }
}
