/*
 * Serializable assignment body: assignee and team id lists, content type and id, assignment type,
 * self-assign and skip-notification flags, message and due date.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AssignCardItem implements Serializable {
    public List<Integer> assigneeIds;
    public List<Integer> teamIds;
    public String contentType;
    public String contentId;
    public String assignmentType;
    public boolean selfAssign;
    public boolean skipNotifications;
    public String message;
    public String dueAt;
}
