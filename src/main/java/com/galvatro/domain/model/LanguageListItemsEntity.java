/*
 * One language entry that maps a server language code to a local code.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LanguageListItemsEntity implements Serializable {
    public int id;
    public String name;
    public String serverLanguageCode;
    public String localLanguageCode;
}
