package com.galvatro.domain.model;

// Short field names are the keys of the message payload
public class PubNubMessage {
    /**
     * Renaming a field here changes the payload key it maps to, unless a serialized name is added.
     */
    public String uid;
    public String a;
    public String p;
    public String fn;
    public String ln;
    public String m;
    public String msgId;
    public String type;
    public String h;
}
