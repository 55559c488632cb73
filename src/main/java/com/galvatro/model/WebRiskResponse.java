package com.galvatro.model;

public class WebRiskResponse {
    /**
     * Present only when the URI matches a threat list; the check reads nothing inside it.
     */
    public Threat threat;

    public static class Threat {
    }
}
