/*
 * A bottom-sheet filter option with a label string resource and a mutable selection flag.
 */
package com.galvatro.domain.model

import android.support.annotation.StringRes

data class BottomSheetFilterModel(
    @StringRes val filterLabelId: Int,
    var isSelected: Boolean
)
