package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.SmartBiteScore;

/**
 * Carries the logged-in user's latest SmartBite score.
 */
public class UpdateSmartBiteScoreEvent {
    public SmartBiteScore smartBiteScore;
}
