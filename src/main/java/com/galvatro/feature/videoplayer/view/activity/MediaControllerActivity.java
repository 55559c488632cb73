/*
 * Shows the activity_media_controller layout and binds its surface frame and SurfaceView through
 * ButterKnife in onCreate. The Unbinder returned there is released in onDestroy, which clears both
 * view fields. The onStart, onStop and onConfigurationChanged overrides only delegate to
 * BaseActivity.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.view.BaseActivity;

public class MediaControllerActivity extends BaseActivity {

    @BindView(R.id.surface_frame)
    FrameLayout mSurfaceFrame;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    private int controllerFlags;
    private String videoUrl;
    private Unbinder unbinder;

    public MediaControllerActivity() {
        super();
    }

    /**
     * Returns a plain explicit intent with no extras, because this activity reads none.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, MediaControllerActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_controller);
        // Keeps the Unbinder because it is the only handle for clearing the bound view fields
        // later.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
