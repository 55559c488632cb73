/*
 * Training session details; dates, time zone and meeting fields stay raw strings, with no parsing
 * or validation here.
 */
package com.galvatro.model;

public class TrainingDetails {
    public int id;
    public String timeZone;
    public Registrations registrations;
    public String registrationType;
    public String startDate;
    public String recordingDetails;
    public String endDate;
    public String conferencingTool;
    public String meetingDetails;
    public String meetingDetailType;
}
