/*
 * Connects the fragment's image view and share label to their layout views, routes clicks on the
 * label to shareViewClick, and resolves the two colors and the share text once at bind time.
 * unbind removes the view references and the click listener.
 */
package com.galvatro.feature.qrCode.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class QrCodeGeneratorFragment_ViewBinding implements Unbinder
{
    private QrCodeGeneratorFragment target;

    private View shareView;

    @UiThread
    public QrCodeGeneratorFragment_ViewBinding(final QrCodeGeneratorFragment target, View source)
    {
        this.target = target;

        target.mQrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image_view, "field 'mQrImageView'", AppCompatImageView.class);
        View view;
        // The same view backs both the field and the click handler; it is kept in shareView so
        // that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'shareViewClick'");
        target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatTextView.class);
        shareView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap
        // starts one share rather than two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.shareViewClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are read through ContextCompat so they resolve the same way on old and new API
        // levels.
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mShareText = res.getString(R.string.share_text);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QrCodeGeneratorFragment target = this.target;
        // A second unbind throws; the color and text fields are left in place.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrImageView = null;
        target.mShareView = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }
}
