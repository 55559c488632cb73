/*
 * One file: id, name, type, URL and an availability flag.
 */
package com.galvatro.model;

public class FileResource {
    public int id;
    public String fileName;
    public String fileType;
    public String fileUrl;
    public boolean available;
}
