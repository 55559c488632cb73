/*
 * Callback receiving each mapped spring value from ReboundAnimationUtil.
 */
package com.galvatro.util;

public interface OnSpringUpdate {
    void UpdateViewHolder(double value);
}
