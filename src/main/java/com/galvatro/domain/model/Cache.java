package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable session snapshot: uid and oid, feed and comment page ids, auth provider, auth user
 * id, access token and cookies.
 */
public class Cache implements Serializable {
    public int uid;
    public int oid;
    public String feedPageId;
    public String commentPageId;
    public String authProvider;
    public String authUserId;
    public String accessToken;
    public String cookies;
}
