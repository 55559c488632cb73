/*
 * Page of channels with a total separate from the list size.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ChannelInnerModel implements Serializable {
    public List<Channel> channels;
    public int total;
}
