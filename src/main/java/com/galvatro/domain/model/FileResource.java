/*
 * One attached file: its id, name, type, URL and an availability flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FileResource implements Serializable {
    public int id;
    public String fileName;
    public String fileType;
    public String fileUrl;
    public boolean available;
}
