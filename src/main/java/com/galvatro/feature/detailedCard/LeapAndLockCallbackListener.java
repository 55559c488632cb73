/*
 * Callback contract that hands a remaining dialog instance to its implementer.
 */
package com.galvatro.feature.detailedCard;

import android.app.Dialog;

public interface LeapAndLockCallbackListener {
    void callback(Dialog remainingDialogInstance);
}
