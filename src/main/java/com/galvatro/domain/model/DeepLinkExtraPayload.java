/*
 * Serializable holder for one extra deep-link value, a structure id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DeepLinkExtraPayload implements Serializable {

    public String structureId;

}
