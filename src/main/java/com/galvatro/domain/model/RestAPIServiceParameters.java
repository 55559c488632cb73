/*
 * Bundles an endpoint with the cookies and access token that go with it.
 */
package com.galvatro.domain.model;

public class RestAPIServiceParameters {
    public String endpoint;
    public String cookies;
    public String accessToken;
}
