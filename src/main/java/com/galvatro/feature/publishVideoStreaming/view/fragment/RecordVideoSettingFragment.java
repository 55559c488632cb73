/*
 * Shows a radio group of recording quality choices and reports each choice to the hosting
 * activity. onCreateView takes the host as the listener, asks it for the session service, inflates
 * the layout and binds the views and strings. onActivityCreated then injects dependencies through
 * the feature component and wires the radio group, so the group is already bound before its
 * listener is set. Each checked choice shows its quality text and passes a fixed option key to the
 * listener, and onDestroyView releases the bindings.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.view.activity.RecordVideoSettingActivity;
import com.galvatro.view.LoadDataFragment;

import timber.log.Timber;

public class RecordVideoSettingFragment extends LoadDataFragment {

    private Context context;

    /**
     * Set in onActivityCreated by casting the host, so the host must be a
     * RecordVideoSettingActivity for that cast to succeed.
     */
    private RecordVideoSettingActivity activity = null;

    @BindString(R.string.record_video_pixel_quality_720p_30fps)
    String mRecordVideoPixelQuality720p30fps;

    @BindString(R.string.record_video_pixel_quality_1080p_30fps)
    String mRecordVideoPixelQuality1080p30fps;

    @BindString(R.string.record_video_pixel_quality_1080p_60fps)
    String mRecordVideoPixelQuality1080p60fps;

    @BindView(R.id.recode_video_setting_radio_group)
    RadioGroup mRecordVideoRadioGroup;

    public static RecordVideoSettingFragment newInstance() {
        return new RecordVideoSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The host is expected to implement RecordVideoSettingListner, because the next line reads
        // the session service through this listener.
        if (getActivity() instanceof RecordVideoSettingListner)
            listener = (RecordVideoSettingListner) getActivity();

        sessionManager = this.listener.getSessionManagerService();
        View v = inflater.inflate(R.layout.record_video_setting_fragment, container, false);
        // Binding after inflation fills the radio group and the three quality strings; the
        // returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs after super.onActivityCreated, once the host activity and its component
        // are available.
        getComponent(PublishVideoStreamingComponent.class).inject(this);
        activity = (RecordVideoSettingActivity) getActivity();
        setupRadioGroup();
    }

    private Unbinder unbinder;

    private RecordVideoSettingListner listener;

    SessionManagerService sessionManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.enableLog)
            Timber.d("requestPermissions() => code : " + requestCode + " , result : " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each radio id to a message and an option key; for example, checking choice_two shows
     * the 1080p 30fps text and sends "record_option_two", while any other id does nothing.
     */
    private void setupRadioGroup() {

        mRecordVideoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.choice_one) {
                    showMessage(mRecordVideoPixelQuality720p30fps);
                    listener.onRecordOptionSelected("record_option_one");
                } else if (checkedId == R.id.choice_two) {
                    showMessage(mRecordVideoPixelQuality1080p30fps);
                    listener.onRecordOptionSelected("record_option_two");
                } else if (checkedId == R.id.choice_three) {
                    showMessage(mRecordVideoPixelQuality1080p60fps);
                    listener.onRecordOptionSelected("record_option_three");
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when the view was never bound, since unbinder is only assigned in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Contract the host activity implements: it supplies the session service at view creation and
     * receives the option key string on every checked change.
     */
    public interface RecordVideoSettingListner {
        SessionManagerService getSessionManagerService();

        void onRecordOptionSelected(String optionSelected);

    }
}
