/*
 * Holds a nullable, mutable Registrations value, exposed through @JvmField as a plain field.
 */
package com.galvatro.domain.feature.detailedcard.event

import com.galvatro.domain.model.Registrations

class UpdateVILTRegistrationStatusEvent {
    /**
     * Registration status
     */
    @JvmField
    var registrations: Registrations? = null
}
