package com.galvatro.util;

/**
 * Answer of the add-to-pathway confirmation sheet: the user confirmed or cancelled.
 */
public interface AddToPathwayBottomSheetCallbackListener {
    void onConfirm();

    void onCancel();
}
