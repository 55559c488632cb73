/*
 * Serializable pair of strings for an organization's terms of service and privacy policy.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgPrivacyOptions implements Serializable {
  public String orgTermsOfService;
  public String orgPrivacyPolicy;
}
