/*
 * Receives the topics for a skills map or the error that stopped loading them.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.Topic;

import java.util.List;

public interface SkillsMapView {
    void showTopics(List<Topic> topics);
    void showError(Throwable cause);
}
