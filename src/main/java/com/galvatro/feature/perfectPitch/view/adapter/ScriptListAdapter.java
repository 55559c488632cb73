/*
 * Shows a list of PYPScript entries as cards: position 0 is an add-script entry, position 1 can be
 * a sample script matched by title, and the rest get a three-dot menu. Clicks go through small
 * private handlers to an AdapterListener. That listener has to be set before any click, because
 * the handlers call it without a null check. The adapter keeps the list it was given and changes
 * it in place. Every change calls notifyDataSetChanged, so all rows are bound again.
 * selectedPosition holds the last chosen row and raises that card's elevation.
 */
package com.galvatro.feature.perfectPitch.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ScriptListAdapter extends RecyclerView.Adapter {

    /**
     * -1 means nothing is selected. Because bindViewHolder only highlights a value above 0, the
     * add-script row is never shown raised.
     */
    private int selectedPosition = -1;
    private Context context;
    private List<PYPScript> scripts;
    private AdapterListener listener;

    public ScriptListAdapter(Context context, List<PYPScript> scripts) {
        // The list is stored as given, so the add, remove and update methods change the caller's
        // list too.
        this.scripts = scripts;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pyp_script_description_card_view)
        public CardView mScriptCardView;

        @BindView(R.id.pyp_script_three_dot_menu)
        public AppCompatImageView mThreeDotMenuView;

        @BindView(R.id.pyp_script_description_view)
        public AppCompatTextView mScriptDescriptionTV;

        @BindInt(R.integer.integer_12)
        public int mPixel_12;

        @BindInt(R.integer.integer_4)
        public int mPixel_4;

        @BindInt(R.integer.integer_16)
        public int mPixel_16;

        @BindColor(R.color.primaryColor)
        public int mDefaultColor;

        @BindView(R.id.pyp_script_name_view)
        public AppCompatTextView mScriptTitleTextView;

        @BindView(R.id.pyp_script_add_script_view)
        public AppCompatImageView mAddScriptIconView;

        @BindString(R.string.select_script_sample_script_text)
        public String mSampleScriptStr;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the generated binding class, so the
            // fields cannot be private.
            ButterKnife.bind(this, itemView);
        }
    }

    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.salesu_script_list_view_holder, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        PYPScript script = scripts.get(position);

        holder.mScriptTitleTextView.setText(script.scriptTitle);
        // The first item is the "add script" entry
        if (position == 0) {
            holder.mThreeDotMenuView.setVisibility(View.INVISIBLE);
            // Holders are reused, so row 0 clears the text and click handler a recycled holder may
            // still carry from a script row.
            holder.mScriptDescriptionTV.setText("");
            holder.mScriptDescriptionTV.setOnClickListener(null);
            holder.mAddScriptIconView.setVisibility(View.VISIBLE);
            holder.mAddScriptIconView.setOnClickListener(this::onAddScriptClicked);
        } else if (position == 1 && PresentationUtility.hasText(script.scriptTitle) &&
                holder.mSampleScriptStr.equalsIgnoreCase(script.scriptTitle)) {
            // GONE rather than INVISIBLE, so the sample row keeps no empty space for the menu or
            // add icon.
            holder.mThreeDotMenuView.setVisibility(View.GONE);
            holder.mScriptDescriptionTV.setText(script.script);
            holder.mAddScriptIconView.setVisibility(View.GONE);
            holder.mScriptDescriptionTV.setOnClickListener(view -> onSampleScriptClicked(script, position, view));
        } else {
            holder.mThreeDotMenuView.setVisibility(View.VISIBLE);
            holder.mAddScriptIconView.setVisibility(View.GONE);
            holder.mScriptDescriptionTV.setText(script.script);
            holder.mScriptDescriptionTV.setOnClickListener(view -> onScriptDescriptionClicked(script, position, view));
        }
        // The handler is set on every row, even where the menu is hidden. The position it captures
        // is the one at bind time.
        holder.mThreeDotMenuView.setOnClickListener(view -> onThreeDotMenuClicked(position, script, view));

        holder.mScriptCardView.setMaxCardElevation(holder.mPixel_16);
        // For example, with selectedPosition 3 row 3 gets elevation mPixel_12 and every other row
        // gets mPixel_4. At -1, all rows get mPixel_4.
        if (selectedPosition > 0 && position == selectedPosition) {
            holder.mScriptCardView.setCardElevation(holder.mPixel_12);
        } else {
            holder.mScriptCardView.setCardElevation(holder.mPixel_4);
        }
    }

    private void onAddScriptClicked(View view) {
        listener.onAddScript();
    }

    private void onSampleScriptClicked(PYPScript script, int position, View view) {
        selectScript(script, position);
    }

    private void onScriptDescriptionClicked(PYPScript script, int position, View view) {
        selectScript(script, position);
    }

    private void onThreeDotMenuClicked(int position, PYPScript script, View view) {
        onThreeDotMenuAction(position, script);
    }

    private void selectScript(PYPScript script, int position) {
        selectedPosition = position;
        // A full refresh rather than a single-item one, so the previously raised card also drops
        // back to mPixel_4.
        notifyDataSetChanged();
        listener.onScriptSelected(script.script);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return scripts != null ? scripts.size() : 0;
    }

    public void setAdapterListener(ScriptListAdapter.AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    public void updateScript(String scriptId, PYPScript script) {
        for (PYPScript pypScript : scripts) {
            // Matches by scriptId ignoring case and stops at the first match. A null scriptId
            // throws here. If nothing matches, the rows are still refreshed.
            if (scriptId.equalsIgnoreCase(pypScript.scriptId)) {
                pypScript.scriptTitle = script.scriptTitle;
                pypScript.script = script.script;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addScript(PYPScript script) {
        scripts.add(script);
        notifyDataSetChanged();
    }

    public void removeScript(PYPScript script) {
        // List.remove(Object) removes the first element equal to script. If there is none, the
        // list is left as it was, but the rows still refresh.
        scripts.remove(script);
        notifyDataSetChanged();
    }

    public void onThreeDotMenuAction(int position, PYPScript script) {
        listener.onScriptMenuAction(position, script);
    }

    public void addAllScripts(List<PYPScript> scripts) {
        // Null or empty input is ignored, and no refresh happens.
        if (scripts != null && scripts.size() > 0) {
            this.scripts.addAll(scripts);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter's three user actions: adding a script, choosing a script (only its text
     * is passed), and opening a row's menu.
     */
    public interface AdapterListener {
        void onAddScript();

        void onScriptSelected(String script);

        void onScriptMenuAction(int position, PYPScript script);
    }
}
