/*
 * Holds a mode, errors, status and query, all as plain strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ResponseResult implements Serializable {
    public String mode;
    public String errors;
    public String status;
    public String query;
}
