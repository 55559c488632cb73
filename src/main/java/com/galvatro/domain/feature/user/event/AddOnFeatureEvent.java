/*
 * Carries a feature name and its on/off flag in public, mutable fields.
 */
package com.galvatro.domain.feature.user.event;

public class AddOnFeatureEvent {

    public String featureName;
    public boolean enabled;

    public AddOnFeatureEvent(String name, boolean enabled) {
        this.featureName = name;
        this.enabled = enabled;
    }
}
