/*
 * Creates a Rebound spring whose every update maps the spring's current value linearly from an
 * input range to an output range and hands it to an OnSpringUpdate listener; callers drive the
 * animation through getSpring.
 */
package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import timber.log.Timber;

public class ReboundAnimationUtil {

    SpringSystem springSystem;
    Spring spring;
    OnSpringUpdate updateListener = null;

    public float mapSpringValue(final double inputStart, final double inputEnd, final double outputStart, final double outputEnd,
                                OnSpringUpdate listener) {
        final float[] result = new float[1];
        try {
            updateListener = listener;
            // Each call builds a fresh spring system and spring, replacing those from any earlier
            // call.
            springSystem = SpringSystem.create();
            spring = springSystem.createSpring();
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    try {
                        // Example: current value 0.5 with input 0..1 and output 1..0.8 maps to
                        // 0.9.
                        result[0] = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), inputStart, inputEnd, outputStart, outputEnd);
                        listener.UpdateViewHolder(result[0]);
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog)
                            Timber.e("ReboundMappvalue onSpringUpdate onError ==>> " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("ReboundMappvalue onError ==>> " + e.getMessage());
        }
        // Returns whatever result holds at this point; later mapped values reach only the
        // listener.
        return result[0];
    }

    public Spring getSpring() {
        return spring;
    }
}
