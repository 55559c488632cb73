// Stand-in for Filestack's FileLink (filestack-java): the handle of an uploaded file.
package com.filestack;

import java.io.Serializable;

public class FileLink implements Serializable {
    private final String handle;

    public FileLink(String handle) {
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }
}
