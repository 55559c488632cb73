/*
 * Shows a card's attendee list in a bottom sheet, one page at a time, and sends approve or deny
 * choices for single registrations. onCreate reads the card id, user, attendee type and read-only
 * flag from the arguments; setupDialog inflates and binds the views and sizes the sheet;
 * onActivityCreated injects the presenter, builds the adapter and asks for the first page. The
 * presenter answers through attendeesCallback, which adds rows and moves the paging offset, and
 * through registerUserApprovedOrDeniedStateCallback, which posts the changed registrations on
 * EventBus. The adapter's onLoadMore starts each further page, and this continues until a page
 * comes back empty or without a list.
 */
package com.galvatro.feature.detailedCard.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.detailedcard.event.UpdateVILTRegistrationStatusEvent
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCard.adapter.AttendeesCustomAdapter
import com.galvatro.feature.detailedCard.di.components.DetailedCardComponent
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter
import com.galvatro.feature.detailedCard.view.AttendeesDataView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import de.greenrobot.event.EventBus

import javax.inject.Inject

@Instrumented
class AttendeesBottomSheetFragment : BottomSheetDialogFragment(), AttendeesDataView, TraceFieldInterface {

    /**
     * Filled in by ButterKnife during binding and used with mStringBinderLabel as its first format
     * argument to build the header title.
     */
    @BindString(R.string.attendees_label)
    lateinit var mAttendeesLabel: String

    /**
     * Format string that takes two arguments, the attendees label and the total count from the
     * response.
     */
    @BindString(R.string.create_card_type_label)
    lateinit var mStringBinderLabel: String

    @Inject
    lateinit var mAttendeesPresenter: AttendeesPresenter

    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @JvmField
    var nrTrace: Trace? = null

    /**
     * Called through TraceFieldInterface by the tracing instrumentation, which stores its trace
     * here.
     */
    override fun _nr_setTrace(trace: Trace?) {
        nrTrace = trace
    }

    /**
     * Set in setupDialog and used to inflate the layout, build the adapter and reach the
     * activity's window manager.
     */
    private var context: Context? = null

    @BindView(R.id.appCompatTextView_attendees_headerTitle)
    lateinit var mAttendeesTitleLabel: AppCompatTextView

    @BindView(R.id.relativeLayout_attendees_topBar)
    lateinit var mAttendeesTopBarContainer: RelativeLayout

    @BindView(R.id.recyclerView_attendees)
    lateinit var mAttendeesRecylerView: RecyclerView

    @BindView(R.id.appCompatImageView_attendees_backArrow)
    lateinit var mBackArrow: AppCompatImageView

    private var adapter: AttendeesCustomAdapter? = null
    /**
     * Page size sent with every request.
     */
    private val pageLimit: Int = 10
    /**
     * Rows received so far, also sent as the offset of the next request.
     */
    private var registrationCount: Int = 0
    /**
     * Turns false once a page returns an empty or null list, so onLoadMore stops asking.
     */
    private var hasMore: Boolean = true
    private var unbinder: Unbinder? = null
    private var dialog: Dialog? = null
    private var bottomSheetExpanded: Boolean = false
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * These values come from the fragment's arguments, so each sheet, also one the system makes
     * again, reads its own.
     */
    private var cardId: Int = 0
    private var loginUser: User? = null
    private var attendeeType: Int = 0
    private var isReadOnly: Boolean = false

    companion object {
        /**
         * Stores the arguments in the fragment's arguments bundle, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(cardId: Int, loginUser: User, attendeeType: Int, isReadOnly: Boolean): AttendeesBottomSheetFragment {
            // The keys written here must match the ones onCreate reads.
            val fragment = AttendeesBottomSheetFragment()
            val bundle = Bundle()
            bundle.putInt("card_id", cardId)
            bundle.putSerializable("login_user", loginUser)
            bundle.putInt("attendee_type", attendeeType)
            bundle.putBoolean("is_read_only", isReadOnly)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cardId = it.getInt("card_id")
            // The cast is to a nullable type, so a bundle without a user leaves loginUser null and
            // does not throw.
            loginUser = it.getSerializable("login_user") as User?
            attendeeType = it.getInt("attendee_type")
            isReadOnly = it.getBoolean("is_read_only")
        }
    }

    /**
     * setupDialog is marked restricted in the support library, so overriding it needs this
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog?, style: Int) {
        super.setupDialog(dialog, style)
        if (dialog != null) {
            this.context = getContext()
            this.dialog = dialog
            // Inflated with no root, so contentView has no parent until setContentView below; the
            // parent lookups further down rely on that call coming first.
            val contentView = View.inflate(context, R.layout.layout_attendees_bottom_sheet, null)
            unbinder = ButterKnife.bind(this, contentView)

            dialog.setContentView(contentView)
            val window = dialog.window
            if (window != null) {
                // design_bottom_sheet is the frame the support library puts the sheet content in,
                // and giving it the drawable as background gives the sheet its rounded corners.
                val frameLayout = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // The sheet frame sits inside a CoordinatorLayout, so its layout params carry the
            // behavior that drives dragging and state changes.
            val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior

            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }

            val parent = contentView.parent as View
            parent.fitsSystemWindows = true

            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // give the height of the device to bottom sheet
            val displayMetrics = DisplayMetrics()
            val wm = (context as Activity).windowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The screen height in pixels becomes the sheet's height at 166, so the sheet can
            // expand to fill the screen while collapsed it shows only mBottomSheetPeakHeight.
            val height = displayMetrics.heightPixels
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior?.setPeekHeight(mBottomSheetPeakHeight)
            }
            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }
            layoutParams.height = height
            parent.layoutParams = layoutParams
        }
    }

    /*
          Events & Listeners
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Keeps bottomSheetExpanded in step with the sheet's state and closes the dialog once the
        // sheet is swiped away.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetExpanded = true
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetExpanded = false
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    bottomSheetExpanded = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /*
          Lifecycle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be injected and attached before loadAttendees uses it, and the views
        // bound in setupDialog must exist before the adapter is set up.
        injectDependencies()
        initRecyclerView()
        loadAttendees()

        mBackArrow.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private val attendeesAdapterCallback = object : AttendeesCustomAdapter.AttendeesAdapterCallback {
        // Sends the chosen state for one registration of this card; the result comes back in
        // registerUserApprovedOrDeniedStateCallback.
        override fun onStateSelected(registrationId: Int, state: String) {
            mAttendeesPresenter?.registerUserApprovedOrDeniedState(cardId, registrationId, state)
        }

        override fun onLoadMore() {
            // The progress row goes in before the request, and attendeesCallback removes it when
            // the answer comes.
            if (hasMore) {
                adapter?.addProgressItem()
                loadAttendees()
            }
        }

    }

    private fun loadAttendees() {
        // cardId stays 0 when no argument was given, and then no request is made.
        if (cardId > 0) {
            mAttendeesPresenter?.loadAttendees(cardId, pageLimit, registrationCount)
        }
    }

    private fun initRecyclerView() {
        mAttendeesRecylerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter gets the user, type and read-only flag from the arguments along with the
        // RecyclerView itself.
        adapter = AttendeesCustomAdapter(context, loginUser, attendeeType, isReadOnly, mAttendeesRecylerView)
        adapter!!.setAttendeesAdapterCallback(attendeesAdapterCallback)
        mAttendeesRecylerView.adapter = adapter
    }

    private fun injectDependencies() {
        // Throws ClassCastException from Class.cast if the activity's component is of another
        // type.
        val detailedCardComponent = findComponent(DetailedCardComponent::class.java)
        detailedCardComponent?.inject(this)
        mAttendeesPresenter.attachView(this)
    }

    /**
     * Example: the first call uses offset 0; a page of 10 rows makes registrationCount 10 and the
     * next request asks for 10 rows at offset 10; a page of 4 then makes it 14; a following empty
     * page only sets hasMore to false.
     */
    override fun attendeesCallback(success: Boolean, data: AttendeesData?) {
        // Only later pages show a spinner, because onLoadMore adds one; the first load has
        // none to remove. A failed page removes it too.
        if (registrationCount > 0) {
            adapter?.removeProgressItem()
        }
        if (success) {
            data?.let { attendeesData ->
                attendeesData.registrations?.let {
                    if (it.size > 0) {
                        registrationCount += it.size
                        hasMore = true
                        adapter?.addItems(it)
                        // Called only after a non-empty page has been added.
                        adapter?.resetLoading()
                    } else {
                        hasMore = false
                    }
                } ?: run {
                    hasMore = false
                }
                // The title uses the server's total, not registrationCount, and is updated even
                // when the page has no rows.
                val updatedLabel = String.format(mStringBinderLabel, mAttendeesLabel, attendeesData.total.toString())
                mAttendeesTitleLabel.text = updatedLabel
            }
        }
    }

    /**
     * A failed call or null data posts nothing; otherwise the updated registrations go out on the
     * default EventBus to any subscribers.
     */
    override fun registerUserApprovedOrDeniedStateCallback(success: Boolean, data: RegistrationData?) {
        if (success) {
            data?.let {
                val updateVILTRegistrationStatusEvent = UpdateVILTRegistrationStatusEvent()
                updateVILTRegistrationStatusEvent.registrations = it.registrations
                EventBus.getDefault().post(updateVILTRegistrationStatusEvent)
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * A safe cast, so an activity that does not implement HasComponent yields no component instead
     * of throwing here.
     */
    private fun <C> findComponent(componentType: Class<C>): C {
        val has = activity as? HasComponent<*>
        return componentType.cast(has?.getComponent())
    }
}
