/*
 * Mutable flag for whether a URL was visited, exposed as a plain Java field through @JvmField.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class UpdateBrowserBackPress {
    @JvmField
    var isUserVisitedUrl: Boolean = false
}
