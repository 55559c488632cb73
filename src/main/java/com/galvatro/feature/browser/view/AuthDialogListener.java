package com.galvatro.feature.browser.view;

import android.content.DialogInterface;

/**
 * Answers of the HTTP authentication dialog the in-app browser shows for a site that asks for a
 * user name and password. Neither button closes the dialog by itself; the listener does.
 */
public interface AuthDialogListener {

    /**
     * Sign in was tapped; a field left empty arrives as an empty string, a missing one as null.
     */
    void onClickPositiveButton(DialogInterface dialog, String userName, String password);

    void onClickNegativeButton(DialogInterface dialog);
}
