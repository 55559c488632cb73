/*
 * Fills cards with user activity data and styles each card by its ActivitySection type. The owner
 * loads the list with setActivities and replaces single cards with updateActivity.
 * onBindViewHolder reads from that shared list to set the texts, background colour and icon, and
 * to choose whether the skill coin value or the point/hour group is shown. It also attaches a
 * click handler: SKILLCOIN taps go to the listener, and the other two types navigate directly with
 * the adapter's context. Each inflated card is given a fixed width, which is a share of the
 * display width.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.Point
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.feature.homeV2.model.ActivitySection
import com.galvatro.feature.homeV2.model.UserActivitiesModel
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator

import kotlin.jvm.JvmField

class UserActivitySectionAdapter(var context:Context?):RecyclerView.Adapter<UserActivitySectionAdapter.SectionViewHolder>() {

    /**
     * Backing list for all positions. Only setActivities and updateActivity change it, and each
     * change is followed by a notify call so that the view refreshes.
     */
    private val activities:MutableList<UserActivitiesModel> = mutableListOf()

    override fun getItemCount(): Int {
        return activities.size
    }

    /**
     * Only called when a SKILLCOIN card is tapped. While it is null, those taps do nothing.
     */
    var listener:UserActivitySectionAdapterListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserActivitySectionAdapter.SectionViewHolder {
        // The view is inflated with no parent, so the root's layout_ attributes from XML are
        // dropped. applyItemWidth supplies the layout params instead.
        val itemView=LayoutInflater.from(context).inflate(R.layout.layout_home_tab_v2_user_activities_item,null)
        applyItemWidth(itemView,context)
        return SectionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder:
                                  UserActivitySectionAdapter.SectionViewHolder, position: Int) {
        val item=activities[position]
        holder.activityNameLabelTv.text=item.labelName
        holder.pointLabelTv.text=item.firstSectionLabel
        holder.pointValueTv.text=item.firstSectionValue
        holder.hourLabelTv.text=item.secondSectionLabel
        holder.hourValueTv.text=item.secondSectionValue
        // The lambda captures the item bound at this moment. After updateActivity, the rebind
        // installs a new handler with the new item.
        holder.container.setOnClickListener {
            when(item.type){
                ActivitySection.ACTIVITY->{
                    BaseNavigator.navigateToLeaderBoard(context,null)
                }
                ActivitySection.SKILLCOIN->{
                    listener?.onSectionClick()
                }
                ActivitySection.ASSIGNEMNT->{
                    CardNavigator.openUserAssignmentList(context)
                }
            }
        }
        // Every branch sets the background, the icon and both visibilities. This stops a recycled
        // holder from keeping the styling of the card it showed before.
        when(item.type){
            ActivitySection.ACTIVITY->{
                holder.container.setCardBackgroundColor(holder.mBlackColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it,R.drawable.ic_activities) },null,null,null)
                holder.skillCoinValueTv.visibility = View.GONE
                holder.pointHourSectionGroupView.visibility = View.VISIBLE
            }
            ActivitySection.SKILLCOIN->{
                holder.container.setCardBackgroundColor(holder.mGreenShadeColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it,R.drawable.ic_skill_coin) },null,null,null)
                holder.skillCoinValueTv.visibility = View.VISIBLE
                holder.skillCoinValueTv.text=item.skillCoin
                holder.pointHourSectionGroupView.visibility = View.GONE
            }
            ActivitySection.ASSIGNEMNT->{
                holder.container.setCardBackgroundColor(holder.mVoiletColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it,R.drawable.ic_assignment_view) },null,null,null)
                holder.skillCoinValueTv.visibility = View.VISIBLE
                holder.skillCoinValueTv.text=item.skillCoin
                holder.pointHourSectionGroupView.visibility = View.GONE
            }
        }
    }

    /**
     * An empty list is ignored, so the current cards stay on screen rather than being cleared.
     */
    fun setActivities(activities:List<UserActivitiesModel>){
        if(activities.isNotEmpty()){
            this.activities.clear()
            this.activities.addAll(activities)
            notifyDataSetChanged()
        }
    }

    /**
     * Matches on type, not on identity, and replaces the first card whose type is equal.
     */
    fun updateActivity(updatedUserActivitiesModel: UserActivitiesModel){
        var index=-1
        for (activitiesModel in activities){
            index+=1
            if(activitiesModel.type==updatedUserActivitiesModel.type){
                break
            }
        }
        // The type check is needed because the loop leaves index at the last position when nothing
        // matches. For example, three items with no match give index 2, which is rejected here. An
        // empty list leaves index at -1.
        if(index>-1 && activities[index].type==updatedUserActivitiesModel.type){
            activities[index]=updatedUserActivitiesModel
            notifyItemChanged(index)
        }
    }

    private fun applyItemWidth(view: View,context: Context?){
        // A null context makes this cast throw, because the result is cast to a non-null
        // WindowManager.
        val windowManager=context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val itemWidth=computeItemWidth(windowManager)
        view.layoutParams= LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.MATCH_PARENT)
    }

    // Each item takes WIDTH_PERCENT of the screen width.
    private fun computeItemWidth(windowManager: WindowManager):Int{
        val display=windowManager.defaultDisplay
        val point= Point()
        display.getSize(point)
        // Multiplies before dividing so that integer division loses little. A 1080 px wide display
        // gives 1080*48 = 51840, and 51840/100 = 518 px.
        return (point.x* WIDTH_PERCENT)/100
    }

    /**
     * ButterKnife fills the colours and views in init. The lateinit fields are usable only once
     * that bind has run.
     */
    class SectionViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * The three colour fields hold the card backgrounds for ACTIVITY, SKILLCOIN and ASSIGNEMNT
         * in that order.
         */
        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0
        @BindColor(R.color.green_shade)
        @JvmField
        var mGreenShadeColor: Int = 0
        @BindColor(R.color.violet)
        @JvmField
        var mVoiletColor: Int = 0
        @BindView(R.id.cardView_homeTabV2_userActivitiesItem)
        lateinit var container:CardView
        @BindView(R.id.appCompatTextView_homeTabV2_userActivityItemName)
        lateinit var activityNameLabelTv: AppCompatTextView
        @BindView(R.id.group_homeTabV2_pointHourGroupView)
        lateinit var pointHourSectionGroupView: Group
        @BindView(R.id.appCompatTextView_homeTabV2_pointLabel)
        lateinit var pointLabelTv:AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_pointValue)
        lateinit var pointValueTv:AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_hourLabel)
        lateinit var hourLabelTv:AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_hourValue)
        lateinit var hourValueTv:AppCompatTextView
        @BindView(R.id.appCompatTextView_homeTabV2_skillCoinValue)
        lateinit var skillCoinValueTv:AppCompatTextView

        init {
            ButterKnife.bind(this,itemView)
        }
    }

    companion object {
        /**
         * Percentage of the display width that each card takes, read by computeItemWidth.
         */
        private val WIDTH_PERCENT=48
    }

    /**
     * Implemented by the owner to react to taps on the SKILLCOIN card. The other card types
     * navigate without using it.
     */
    interface UserActivitySectionAdapterListener{
        fun onSectionClick()
    }

}
