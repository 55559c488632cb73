/*
 * A page of channels together with the total count reported.
 */
package com.galvatro.model;

import java.util.List;

public  class ChannelInnerModel  {
        public List<Channel> channels;
        public int total;
}
