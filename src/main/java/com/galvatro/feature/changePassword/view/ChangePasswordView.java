package com.galvatro.feature.changePassword.view;

import com.galvatro.view.LoadDataView;

/**
 * The change-password screen as its presenter sees it: loading, errors, and the one success
 * callback.
 */
public interface ChangePasswordView extends LoadDataView {

    /**
     * The server accepted the new password. The view then ends the session, because the old
     * credentials no longer hold.
     */
    void onPasswordChangeSuccess();
}
