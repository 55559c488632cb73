/*
 * Binds the fragment's string resource: after the parent binding runs, the invalid-credentials
 * message is read from the source view's resources into mMsgInvalidLoginCredentials.
 */
package com.galvatro.feature.login.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SingleSignOnLauncherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  @UiThread
  public SingleSignOnLauncherFragment_ViewBinding(SingleSignOnLauncherFragment target,
      View source) {
    super(target, source);

    target.mMsgInvalidLoginCredentials = source.getContext().getResources().getString(R.string.msg_invalid_login_credentials);
  }
}
