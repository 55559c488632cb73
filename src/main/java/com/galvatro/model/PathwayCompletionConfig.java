package com.galvatro.model;

public class PathwayCompletionConfig {
    public ConfigValue pathwayCompletionState;
    public ConfigValue pathwayCompletionBehaviour;

    /**
     * A single configurable setting; only its default value is read.
     */
    public static class ConfigValue {
        public String defaultValue;
    }
}
