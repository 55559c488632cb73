/*
 * Serializable login input: two credential strings, a user id, the socialLogin flag and a
 * terms-acceptance flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public String authAccessTokenOrEmail;
    public String authProviderOrPassword;
    public String authUserId;
    public boolean socialLogin;
    public boolean isTermsConditionAcceptedRequired;
}
