/*
 * Single-method callback that receives a selected title string.
 */
package com.galvatro.feature.createInsight.view;

public interface CardTypeCallbackListener {
    void selectedItem(String title);
}
