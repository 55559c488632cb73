/*
 * Wires the settings fragment to its inflated layout. The constructor looks up the radio group,
 * failing if the layout lacks it, and reads the three quality strings from the view's resources.
 * unbind clears the radio group reference before delegating to the parent binding.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class RecordVideoSettingFragment_ViewBinding extends LoadDataFragment_ViewBinding {

    private RecordVideoSettingFragment target;

    @UiThread
    public RecordVideoSettingFragment_ViewBinding(RecordVideoSettingFragment target, View source) {
        super(target, source);

        this.target = target;

        // The quoted description appears in the exception thrown when the id is missing or the
        // view is not a RadioGroup.
        target.mRecordVideoRadioGroup = Utils.findRequiredViewAsType(source, R.id.recode_video_setting_radio_group, "field 'mRecordVideoRadioGroup'", RadioGroup.class);
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mRecordVideoPixelQuality720p30fps = res.getString(R.string.record_video_pixel_quality_720p_30fps);
        target.mRecordVideoPixelQuality1080p30fps = res.getString(R.string.record_video_pixel_quality_1080p_30fps);
        target.mRecordVideoPixelQuality1080p60fps = res.getString(R.string.record_video_pixel_quality_1080p_60fps);

    }

    @Override
    public void unbind() {
        RecordVideoSettingFragment target = this.target;
        // Clearing target first means a second unbind call throws here instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordVideoRadioGroup = null;

        super.unbind();
    }
}
