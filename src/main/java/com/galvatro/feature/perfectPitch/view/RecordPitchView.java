package com.galvatro.feature.perfectPitch.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

/**
 * View of the record-a-pitch screen.
 */
public interface RecordPitchView extends LoadDataView {

    /**
     * The pitch card was created from the recording.
     */
    void showCard(Card pitchCard);

    /**
     * Creating the pitch failed; the recorder stays on screen.
     */
    void showRecorder();
}
