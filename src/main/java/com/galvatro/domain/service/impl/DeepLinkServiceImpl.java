/*
 * Writes a single debug log line marking whether a test or a release instance started. Nothing is
 * logged unless EdDomainConstant.defaultEnabled is true.
 */
package com.galvatro.domain.service.impl;

import android.content.Context;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.service.DeepLinkService;

import javax.inject.Inject;

import timber.log.Timber;

public class DeepLinkServiceImpl implements DeepLinkService {

    @Inject
    public DeepLinkServiceImpl() {
    }

    @Override
    public void logInstance(Context appContext, boolean isTest) {

        // isTest only chooses which message is written. appContext plays no part in the result.
        if (isTest) {

            if (EdDomainConstant.defaultEnabled)
                Timber.d("Start a test Instance!");
        } else {

            if (EdDomainConstant.defaultEnabled)
                Timber.d("Start a release Instance!");
        }
    }
}
