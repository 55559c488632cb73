package com.galvatro.data.constant;

/**
 * Codes shown to the user in "Contact administrator" messages, one for each step of joining an
 * organization that can fail.
 */
public final class ErrorCode {

    public static final int ACCESS_TOKEN_ERROR = 1001;
    public static final int INVALID_USER_ERROR = 1002;
    public static final int CURRENT_USER_ERROR = 1003;
    public static final int JOIN_URL_ERROR = 1004;

    private ErrorCode() {
    }
}
