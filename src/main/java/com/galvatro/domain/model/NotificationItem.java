/*
 * One notification: its text, image, deep-link target by id and type, related card id, seen flag,
 * creation time, and the acting user or users.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class NotificationItem implements Serializable {
    public int id;
    public String type;
    public String message;
    public String notificationText;
    public String notificationImageUrl;
    public int deepLinkId;
    public String deepLinkType;
    public String cardId;
    public boolean seen;
    public String createdAt;
    public User user;
    public List<User> users;
}
