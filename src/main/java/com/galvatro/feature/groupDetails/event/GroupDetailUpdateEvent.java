/*
 * A plain mutable holder for a list position, a message and user ids, with two action string
 * constants.
 */
package com.galvatro.feature.groupDetails.event;

import java.util.List;

public class GroupDetailUpdateEvent {
  public static final String REMOVE_MEMBER_ACTION = "remove_member";
  public static final String REMOVE_GROUP_NOTIFICATION_ACTION = "remove_group_notification";
  public int position;
  public String message;
  public List<Integer> userIds;
}
