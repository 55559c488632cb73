/*
 * Serializable holder of two token strings; unset fields stay null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public String token;
    public String accessToken;
}
