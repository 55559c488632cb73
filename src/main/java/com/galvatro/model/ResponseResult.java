/*
 * Result holder with mode, status, query and errors, all as strings.
 */
package com.galvatro.model;

public class ResponseResult {
    public String mode;
    public String status;
    public String query;
    public String errors;
}
