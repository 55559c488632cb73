/*
 * Contract for a logout source that reports its outcome as a Single<Boolean>.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import rx.Single;

public interface LogoutDataStore {

    Single<Boolean> logout();
}
