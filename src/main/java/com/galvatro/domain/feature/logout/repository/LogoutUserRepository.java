/*
 * Declares logout as a Single that emits one Boolean or an error.
 */
package com.galvatro.domain.feature.logout.repository;

import rx.Single;

public interface LogoutUserRepository {

  Single<Boolean> logout();
}
