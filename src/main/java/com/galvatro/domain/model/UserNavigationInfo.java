/*
 * Serializable wrapper that holds one CoBranding object and nothing else.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserNavigationInfo implements Serializable {
    public CoBranding coBranding;
}
