/*
 * Shows a bottom-sheet dialog listing either the channels or the teams of a card, with a header
 * and a back arrow. `newInstance` stores its arguments in shared companion fields before returning
 * a fresh fragment, so it must be called before the sheet is shown. `setupDialog` inflates and
 * binds the layout, gives the sheet a rounded background, sets its peek and full heights, and
 * registers a callback that dismisses the sheet once it is hidden. `onActivityCreated` then
 * injects dependencies and builds the header and list from the companion fields.
 */
package com.galvatro.feature.detailedCard.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.detailedCard.adapter.CardChannelGroupListAdapter
import com.galvatro.feature.detailedCard.di.components.DetailedCardComponent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Instrumented
class CardGroupAndChannelListBottomSheetFragment : BottomSheetDialogFragment(), TraceFieldInterface {
    /**
     * Stores the trace handed in by New Relic instrumentation; any exception is swallowed.
     */
    override fun _nr_setTrace(trace: Trace?) {
        try{
            this.trace = trace
        }catch (e: Exception){
        }

    }
    @JvmField
    public var trace: Trace? = null
    private lateinit var unbinder: Unbinder
    /**
     * Set from getContext() in setupDialog. It is later cast to Activity for the window manager
     * and passed to the layout manager and adapter.
     */
    private var context: Context?=null
    private var dialog: Dialog?=null

    @BindView(R.id.appCompatTextView_cardChannelGroupList_headerTitle)
    lateinit var mTitleLabelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_cardChannelGroupList_backArrow)
    lateinit var mBackArrow: AppCompatImageView

    @BindView(R.id.recyclerView_cardChannelGroupList)
    lateinit var mChannelGroupRV: RecyclerView

    @BindString(R.string.channels)
    lateinit var mChannelsLabel: String

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mGroupLabel: String

    @BindDrawable(R.drawable.share_assign_bottom_sheet_rounded_corner)
    lateinit var mBottomSheetBg: Drawable

    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog?, style: Int) {
        super.setupDialog(dialog, style)
        dialog?.let {
            context=getContext()
            this.dialog = it
            // inflating our custom view into dialog
            val view =
                View.inflate(
                    context,
                    R.layout.layout_card_channel_group_list_bottom_sheet,
                    null
                )
            //Bind view using Butterknife
            unbinder = ButterKnife.bind(
                this,
                view
            )

            it.setContentView(view)

            //finding bottom sheet to customize its background
            it.window?.let { window ->
                val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // Replaces the default sheet background with the rounded-corner drawable.
                bottomSheet.background = mBottomSheetBg
            }

            //finding the layout params from child view
            val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            // A safe cast, so if the behavior is not a BottomSheetBehavior, no callback is
            // registered.
            val behavior = layoutParams.behavior as? BottomSheetBehavior<*>
            behavior?.setBottomSheetCallback(bottomSheetCallback)

            //giving parent window as full window height & and enabling fit to insets
            val contentView = (view.parent as View)
            contentView.fitsSystemWindows = true

            val bottomSheetBehavior = BottomSheetBehavior.from(contentView)
            //calculating height
            view.measure(0, 0)
            val displayMetrics = DisplayMetrics()
            // Requires the context to be an Activity; any other host context makes this cast
            // throw.
            val windowManager: WindowManager = (context as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // The sheet first opens at this collapsed height, for example 250dp, which is about
            // 500px on a 2x-density screen.
            bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
            (layoutParams.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(
                bottomSheetCallback
            )
            // Lets the expanded sheet reach the full display height in pixels, for example 1920px
            // on a 1080x1920 screen.
            layoutParams.height = height
            contentView.layoutParams = layoutParams

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs before the header is built. Both steps rely on setupDialog having already
        // bound the views.
        injectComponent()
        setupHeader()
    }
    private fun setupHeader(){
        // If newInstance was never called, showChannels is null, so the title keeps its layout
        // default and no adapter is attached.
        showChannels?.let {
            // true shows the channels label; false shows the groups label.
            mTitleLabelTV.text=if(it) mChannelsLabel else mGroupLabel
        }
        setupRecyclerView()
        mBackArrow.setOnClickListener {
            dialog?.dismiss()
        }

    }
    private fun injectComponent(){
        val detailedCardComponent=findComponent(DetailedCardComponent::class.java)
        detailedCardComponent?.inject(this)
    }

    private fun setupRecyclerView(){
        mChannelGroupRV.layoutManager= WrapContentLinearLayoutManager(context)

        showChannels?.let {
            // A missing selected index falls back to 0. The showChannels flag is passed through as
            // the adapter's last argument.
            val channelGroupListAdapter=CardChannelGroupListAdapter(context, channels, teams, filterText, selectedIndex?:0,it)
            mChannelGroupRV.adapter=channelGroupListAdapter
        }
    }

    private fun <C> findComponent(componentType: Class<C>?): C? {
        // If the activity does not implement HasComponent, this casts null and returns null, so
        // injection is skipped. A component of another type makes the cast throw.
        return componentType!!.cast((activity as? HasComponent<*>)?.getComponent())
    }

    /**
     * These fields are shared by every instance of the fragment. Each call to newInstance
     * overwrites them, so the values from the most recent call are used.
     */
    companion object {
        var channels: List<Channel>? = null
        var teams:List<TeamListItem>?=null
        var filterText: String? = null
        var selectedIndex: Int? = null
        var showChannels : Boolean?=null

        @JvmStatic
        fun newInstance(
            data: Card?,
            text:String?,
            position : Int,
            show:Boolean
        ): CardGroupAndChannelListBottomSheetFragment {
            channels = data?.channels
            teams= data?.teams
            filterText=text
            selectedIndex=position
            showChannels=show
            return CardGroupAndChannelListBottomSheetFragment()
        }
    }

    // Listener for bottom sheet state changes.
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // When the sheet is hidden, for example by being dragged down, the fragment is
                // dismissed so the dialog does not stay open without a visible sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
