/*
 * Fields of one assignment: assignee and team ids, the content, assignment type, message, due date
 * and two flags.
 */
package com.galvatro.model;

import java.util.List;

public class AssignCardItem {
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
