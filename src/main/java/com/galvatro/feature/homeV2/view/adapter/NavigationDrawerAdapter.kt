/*
 * Shows navigation drawer entries in a RecyclerView. replaceModels swaps the backing list and
 * redraws every row. onCreateViewHolder inflates each row, and its holder binds the row's views
 * through ButterKnife. onBindViewHolder fills in the icon and title and sends taps to the
 * registered listener, along with the entry's section type.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection
import java.util.ArrayList

class NavigationDrawerAdapter(var context: Context?) : RecyclerView.Adapter<NavigationDrawerAdapter.NavigationDrawerViewHolder>() {

    /**
     * Stays null until setNavigationDrawerAdapterListener runs, and the safe call in
     * onBindViewHolder drops taps until then.
     */
    private var listener: NavigationDrawerAdapterListener? = null
    /**
     * Edits made straight to this list don't appear until the adapter is notified, which
     * replaceModels does.
     */
    var models: MutableList<NavigationDrawerModel> = ArrayList()

    override fun onBindViewHolder(holder: NavigationDrawerViewHolder, position: Int) {
        val model = models[position]
        holder.mNavigationDrawerIcon.setImageResource(model.icon)
        holder.mNavigationDrawerTitle.text = model.title
        // The lambda captures this position's model, so rebinding a recycled row replaces it with
        // the new model's type.
        holder.mNavigationDrawerContainer.setOnClickListener {
            listener?.onSectionClicked(model.type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationDrawerViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_drawer_item, parent, false)
        return NavigationDrawerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list, then redraws
     * all rows since no finer change is reported.
     */
    fun replaceModels(list: List<NavigationDrawerModel>){
        models.clear()
        models.addAll(list)
        notifyDataSetChanged()
    }

    fun setNavigationDrawerAdapterListener(navigationDrawerAdapterListener: NavigationDrawerAdapterListener) {
        listener = navigationDrawerAdapterListener
    }

    interface NavigationDrawerAdapterListener {
        fun onSectionClicked(section: NavigationDrawerSection)
    }

    class NavigationDrawerViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {


        @BindView(R.id.constraintLayout_navigationDrawer_container)
        lateinit var mNavigationDrawerContainer: ConstraintLayout
        @BindView(R.id.appCompatImageView_navigationDrawer_icon)
        lateinit var mNavigationDrawerIcon: AppCompatImageView
        @BindView(R.id.appCompatTextView_navigationDrawer_title)
        lateinit var mNavigationDrawerTitle: AppCompatTextView

        init {

            // Fills the lateinit view fields at construction, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView)
        }
    }
}
