/*
 * Privacy policy and terms of service values, read from snake_case keys.
 */
package com.galvatro.model;

public class OrgPrivacyOptions {
    public String privacy_policy;
    public String terms_of_service;
}
