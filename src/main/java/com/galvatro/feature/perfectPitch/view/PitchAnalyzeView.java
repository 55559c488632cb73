package com.galvatro.feature.perfectPitch.view;

import com.galvatro.domain.model.PostInsight;

/**
 * View of the pitch analysis screen, driven by RecordPitchPresenter.
 */
public interface PitchAnalyzeView {

    /**
     * The insight is ready to be created or edited (the video, when new, has been uploaded).
     */
    void showInsight(PostInsight postInsight);

    /**
     * Uploading the pitch video failed.
     */
    void showProgress();

    /**
     * The audio upload to cloud storage ended; on success messageBody is the gs:// link of the
     * uploaded audio.
     */
    void showAnalysisResult(boolean status, String messageBody);

    /**
     * true when the pitch card was deleted, false when the delete failed.
     */
    void setRecordingEnabled(boolean status);
}
