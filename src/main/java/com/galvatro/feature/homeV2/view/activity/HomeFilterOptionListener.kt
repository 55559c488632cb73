package com.galvatro.feature.homeV2.view.activity

import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener

/**
 * The home screen's listener for its channel filter sheet: the filter chosen in the sheet's list
 * (FilterBottomSheetAdapter) is applied to the channel tab.
 */
interface HomeFilterOptionListener : FilterBottomSheetAdapterListener
