/*
 * Maps downloaded course content to files in the app's private files directory and manages those
 * files. Each file is named courseId + "_" + the part of the content item id after its last "@" +
 * an extension from getFileExtension. Every count and delete here finds a course's files by the
 * text before the first "_" in the name. The name builders and the matching code must therefore
 * keep the same pattern; changing it in one place breaks the others.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.DownloadableCourseContentItem;

import java.io.File;

import timber.log.Timber;

public class CourseUtil {

    /**
     * Example: courseId 12, item id "x@y@7" and type "pdf" give "12_7.pdf". An id with no "@" is
     * used whole, because lastIndexOf gives -1 and the substring then starts at 0.
     */
    public static String buildContentFileName(DownloadableCourseContentItem courseContentItem) {
        String contentFileName;
        String lectureId = courseContentItem.courseContentItemId.substring(courseContentItem.courseContentItemId.lastIndexOf("@") + 1);
        contentFileName = courseContentItem.courseId + "_" + lectureId + getFileExtension(courseContentItem.type, courseContentItem.url);
        return contentFileName;
    }

    public static String getIdFromContentItemId(String courseContentItemId){
        return courseContentItemId.substring(courseContentItemId.lastIndexOf("@") + 1);
    }

    /**
     * The type takes precedence over the url. Without a matching type, the extension is everything
     * from the url's last ".", and null is returned when there is none after the url's last "/".
     */
    public static String getFileExtension(String type, String url){
        if ("pdf".equalsIgnoreCase(type)) {
            return ".pdf";
        }
        else if ("s3".equalsIgnoreCase(type) || "vimeo".equalsIgnoreCase(type)) {
            return ".mp4";
        }
        else if (null != url && url.lastIndexOf(".") > url.lastIndexOf("/")) {
            return url.substring(url.lastIndexOf("."));
        }
        return null;
    }

    /**
     * Returns the absolute path under the same naming, for example the files directory +
     * "/12_7.pdf" for course 12, lecture 7 and type pdf.
     */
    public static String getDownloadedFilePath(Context context, int courseId, String courseContentItemId, String type, String url){
        String contentFileName;
        String lectureId = courseContentItemId.substring(courseContentItemId.lastIndexOf("@") + 1);
        contentFileName =  lectureId + getFileExtension(type, url);
        return context.getFilesDir() + File.separator + courseId + "_" + contentFileName;
    }

    /**
     * Resets both totals before scanning, so they reflect only the files present now. The passed
     * object is changed in place and returned.
     */
    public static CourseMetaData populateCourseMetaData(Context context,int courseId, CourseMetaData courseMetaData){
        courseMetaData.lecturesCount = 0;
        courseMetaData.lecturesSize = 0;
        for (File file : context.getFilesDir().listFiles()) {
            // courseId must match in order to consider the file.
            String fileName = file.getName();
            String idString = String.valueOf(courseId);
            // Compares the whole prefix before the first "_", so course 12 matches "12_7.pdf" but
            // not "123_7.pdf". Names without "_" are skipped.
            if (fileName.contains("_") && idString.equals(fileName.substring(0, fileName.indexOf("_")))) {
                ++courseMetaData.lecturesCount;
                courseMetaData.lecturesSize+= file.length();
            }
        }

        return courseMetaData;
    }

    /**
     * Units step by 1024, and integer division truncates: 1536 shows as 1 with the KB label, and
     * 5,000,000 shows as 4 with the MB label.
     */
    public static String formatFileSize(int sizeInBytes, Context context){
        String formattedSize;
        if (sizeInBytes < 1024)
            formattedSize =  context.getString(R.string.file_size_bytes_label, sizeInBytes);
        else if (sizeInBytes < 1024*1024)
            formattedSize =  context.getString(R.string.file_size_kb_label, sizeInBytes/1024);
        else if (sizeInBytes >= 1024*1024 && sizeInBytes < 1024*1024*1024)
            formattedSize =  context.getString(R.string.file_size_mb_label, sizeInBytes/(1024*1024));
        else
            formattedSize =  context.getString(R.string.file_size_gb_label, sizeInBytes/(1024*1024*1024));

        return formattedSize;
    }

    public static void deleteDownloadedFiles(Context context, int courseId) {
        try {
            for (File file : context.getFilesDir().listFiles()) {
                String fileName = file.getName();
                String idString = String.valueOf(courseId);
                if (fileName.contains("_") && idString.equals(fileName.substring(0, fileName.indexOf("_")))) {
                    file.delete();
                }
            }
        } catch (Exception e) { // Catch a generic exception
            if (EdDataConstant.enableLog)
                Timber.e("Exception in deleteDownloadedFiles: " + e);
        }
    }

    /**
     * Within the matching course, deletes only the file whose name after the first "_" equals
     * lectureId plus the extension. Any exception is only logged.
     */
    public static void deleteIndividualContentItem(Context context, int courseId, String courseContentId, String type, String url) {
        try {
            String lectureId = courseContentId.substring(courseContentId.lastIndexOf("@") + 1);
            String contentFileName =  lectureId + getFileExtension(type, url);

            for (File file : context.getFilesDir().listFiles()) {
                String fileName = file.getName();
                String idString = String.valueOf(courseId);
                if (fileName.contains("_") && idString.equals(fileName.substring(0, fileName.indexOf("_")))) {
                    if(fileName.substring(fileName.indexOf("_")+1).equals(contentFileName)){
                        file.delete();
                    }
                }
            }
        } catch (Exception e) { // Catch a generic exception
            if (EdDataConstant.enableLog)
                Timber.e("Exception in deleteIndividualContentItem: " + e);
        }
    }
}
