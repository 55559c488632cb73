/*
 * Plain holder of two public token strings, with no logic.
 */
package com.galvatro.model;

public class AccessToken {
    public String token;
    public String accessToken;
}
