/*
 * Wraps one OrgMandatoryFieldsValues under the field of the same name.
 */
package com.galvatro.model;

public class OrgMandatoryFields {
    public OrgMandatoryFieldsValues orgMandatoryFieldsValues;
}
