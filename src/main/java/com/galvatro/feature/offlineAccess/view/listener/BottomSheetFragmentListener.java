package com.galvatro.feature.offlineAccess.view.listener;

/**
 * Actions the offline download bottom sheet hands back to the screen that opened it.
 */
public interface BottomSheetFragmentListener {

    void onCancelDownload();

    void onDeleteDownload();
}
