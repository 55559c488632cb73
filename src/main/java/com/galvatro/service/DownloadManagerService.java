/*
 * Declares download handling for CourseContentItems: start one for a user, cancel one or all, and
 * get the downloaded File. Every method takes a Context.
 */
package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.CourseContentItem;

import java.io.File;

import rx.SingleSubscriber;

public interface DownloadManagerService {

    /**
     * The outcome arrives through singleSubscriber, not a return value.
     */
    void startDownload(Context context, int currentUserId, CourseContentItem courseContentItem, SingleSubscriber singleSubscriber);

    void cancelDownload(Context context, CourseContentItem courseContentItem);

    void cancelAllDownloads(Context context);

    File getDownloadedFile(Context context, CourseContentItem courseContentItem);

}
