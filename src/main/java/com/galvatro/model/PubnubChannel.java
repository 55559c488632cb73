/*
 * Holds the pubnubChannels list of channel name strings.
 */
package com.galvatro.model;

import java.util.List;

public class PubnubChannel {
    public List<String> pubnubChannels;
}
