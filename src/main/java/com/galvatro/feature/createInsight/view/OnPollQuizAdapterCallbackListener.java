/*
 * Callback contract for poll options: one selected option, a no-argument clear signal, and the
 * full changed list.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.PollOption;

import java.util.List;

public interface OnPollQuizAdapterCallbackListener {
    void onOptionSelected(PollOption model);

    void onClearOptions();

    void onOptionsChanged(List<PollOption> models);
}
