/*
 * Single-method callback for a positive button click.
 */
package com.galvatro.feature.detailedCard;

public interface MarkAsCompleteBottomSheetActionListener {
    void clickOnPositiveBtn();
}
