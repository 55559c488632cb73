/*
 * Describes a scheduled session: start and end dates and time zone as strings, meeting and
 * recording details, conferencing tool and registration data.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TrainingDetails implements Serializable {
    public int id;
    public String startDate;
    public String meetingDetailType;
    public String endDate;
    public String timeZone;
    public String meetingDetails;
    public String conferencingTool;
    public String recordingDetails;
    public String registrationType;
    public Registrations registrations;
}
