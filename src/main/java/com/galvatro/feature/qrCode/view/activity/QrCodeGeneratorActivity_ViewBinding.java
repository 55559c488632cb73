/*
 * Binds the activity's toolbar view and its string resources, and clears the view reference on
 * unbind; ButterKnife.bind in onCreate returns an instance of this binder as the Unbinder.
 */
package com.galvatro.feature.qrCode.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class QrCodeGeneratorActivity_ViewBinding implements Unbinder
{
    private QrCodeGeneratorActivity target;

    @UiThread
    public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target)
    {
        // Without an explicit view the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrCodeGeneratorActivity_ViewBinding(QrCodeGeneratorActivity target, View source)
    {
        this.target = target;

        // Fails at bind time if the layout has no view with this id.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Resources res = source.getContext().getResources();
        target.mQrCodeTitle = res.getString(R.string.qr_code_title);
        target.mMessageBody = res.getString(R.string.qr_share_body_message);
        target.mShareUsingTitle = res.getString(R.string.share_using_title);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QrCodeGeneratorActivity target = this.target;
        // Unbinding twice throws; only the toolbar is cleared, while the strings stay set.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
