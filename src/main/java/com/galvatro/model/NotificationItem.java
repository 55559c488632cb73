/*
 * Holds one notification: its type, message and text, image URL, deep-link id and type, card id,
 * unseen flag, creation time, and the single user or list of users involved.
 */
package com.galvatro.model;

import java.util.List;

public class NotificationItem {
    public int id;
    public String notificationType;
    public String message;
    public String notificationText;
    public String notificationImageUrl;
    public int deepLinkId;
    public String deepLinkType;
    public String cardId;
    public boolean unseen;
    public String createdAt;
    public User user;
    public List<User> users;
}
