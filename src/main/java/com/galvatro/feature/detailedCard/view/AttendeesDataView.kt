/*
 * Callbacks a view implements to receive presenter results; data is null whenever success is
 * false.
 */
package com.galvatro.feature.detailedCard.view

import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData

interface AttendeesDataView {
    fun attendeesCallback(success: Boolean, data: AttendeesData?)
    fun registerUserApprovedOrDeniedStateCallback(success: Boolean, data: RegistrationData?)
}
