package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * One EdBot chat entry. Items are stored as JSON, so the constant values below are persisted.
 */
public class EdBotChatItem implements Serializable {
    public int id;
    public static final String CHAT_MESSAGE_FROM_USER = "user";
    public static final String CHAT_MESSAGE_FROM_EDBOT = "edbot";

    public static final String CARD_TYPE_MESSAGE = "message";
    public static final String CARD_TYPE_CARD = "card";
    public static final String CARD_TYPE_CHOICE = "choice";
    public static final String CARD_TYPE_USER_TOPIC = "user_topic";
    public static final String CARD_TYPE_FOUND_MESSAGE = "found_message";

    public String message;
    public String messageFrom;
    public String type;
    public List<Topic> userTopic;
    public List<Card> searchCards;
}
