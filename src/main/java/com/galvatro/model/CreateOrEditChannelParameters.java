package com.galvatro.model;

/**
 * The request body nests every channel field under "channel".
 */
public class CreateOrEditChannelParameters {
    public InnerChannelCreationParameters channel;
}
