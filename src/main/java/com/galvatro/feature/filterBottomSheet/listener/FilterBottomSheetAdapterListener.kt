/*
 * Callback through which the filter list reports the tapped option's string resource id.
 */
package com.galvatro.feature.filterBottomSheet.listener

import android.support.annotation.StringRes

interface FilterBottomSheetAdapterListener {
    fun onFilterSelected(@StringRes filterItemStringId: Int?)
}
