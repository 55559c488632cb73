package com.galvatro.domain.service;

import android.content.Context;

/**
 * Set up once when the application starts; isTest tells a test instance from a release one.
 */
public interface DeepLinkService {

    void logInstance(Context appContext, boolean isTest);
}
