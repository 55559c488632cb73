/*
 * Holds a list of channel ids, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class AddChannelInGroupModel {

    public ArrayList<Integer> channelIds;
}
