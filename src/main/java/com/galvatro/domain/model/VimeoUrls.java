/*
 * Serializable set of three stream URLs, for HD, SD and HLS.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VimeoUrls implements Serializable {
    public String hd;
    public String sd;
    public String hls;
}
