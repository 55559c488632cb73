package com.galvatro.exception;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.R;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;

/**
 * Factory used to create error messages from an Exception as a condition.
 */
public class ErrorMessageFactory {

    private ErrorMessageFactory() {
    }

    /**
     * Creates a String representing an error message: no connection when offline, else the message
     * that the server sent, else a default for the kind of error.
     */
    public static String create(Context context, Exception exception) {
        if (exception instanceof OfflineException) {
            return context.getString(R.string.exception_message_no_connection);
        }
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            return exception.getMessage();
        }
        if (exception instanceof NotFoundException) {
            return context.getString(R.string.exception_message_not_found);
        }
        return context.getString(R.string.exception_message_generic);
    }
}
