/*
 * Serializable holder of a title string and a URL string, both public.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Statics implements Serializable {
    public String staticTitle;
    public String staticUrl;
}
