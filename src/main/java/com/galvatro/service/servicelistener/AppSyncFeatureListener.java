/*
 * Declares a single callback named for a prepared REST API service.
 */
package com.galvatro.service.servicelistener;

public interface AppSyncFeatureListener {
    void onRestApiServicePrepared();
}
