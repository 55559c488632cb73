package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable deep-link result: payload data, desktop and original URL strings, a deep link id,
 * and a nested Team holding only an id.
 */
public class BranchSdkReturnInfo implements Serializable {
    public DeeplinkPayload data;
    public String $desktop_url;
    public String $original_url;
    public String deep_link_id;
    public Team team;

    public static class Team implements Serializable {
        public String id;
    }
}
