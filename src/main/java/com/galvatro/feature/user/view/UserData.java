/*
 * Lazily created shared instance whose one operation hands a logged-in user to the session
 * manager's updateUser. The update is asynchronous, and its result is only logged, so callers get
 * no signal of success or failure. A null session manager turns the call into a no-op.
 */
package com.galvatro.feature.user.view;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserData {

    private static UserData instance;

    public static UserData getInstance() {
        // Created on the first call and reused by every later call.
        if(instance == null){
            instance = new UserData();
        }
        return instance;
    }

    public void updateLoggedInUser(final SessionManagerService sessionManagerService , final User loggedInUser){
        if(sessionManagerService != null) {
            sessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable throwable) {
                    if(EdDataConstant.enableLog)
                        Timber.e("Cannot update Logged user ==>> " + throwable.getMessage());
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Success is logged only when logging is on, the update returned true, and a
                    // user was given.
                    if(EdDataConstant.enableLog && aBoolean && loggedInUser != null){
                        Timber.d("Updated Logged In User ==>> " + loggedInUser.uid);
                    }
                }
            }, loggedInUser);
        }
    }
}
