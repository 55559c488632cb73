package com.galvatro.feature.perfectPitch.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.galvatro.R;
import com.galvatro.domain.model.PYPScript;

/**
 * Bottom sheet opened from a script's three-dot menu: it shows the whole script and offers to edit
 * or delete it. The choice goes to the ItemCallback as "edit_script" or "delete_script"; the
 * caller dismisses the sheet.
 */
public class ScriptViewBottomSheet extends BottomSheetDialog {

    public static final String ACTION_EDIT = "edit_script";
    public static final String ACTION_DELETE = "delete_script";

    private final PYPScript script;
    private final int actionId;
    private ItemCallback itemCallback;

    public interface ItemCallback {
        void onItemAction(PYPScript script, int actionId, String action);
    }

    public ScriptViewBottomSheet(@NonNull Context context, PYPScript script, int actionId) {
        super(context);
        this.script = script;
        this.actionId = actionId;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pyp_script_view_bottom_sheet, null);
        setContentView(contentView);

        AppCompatTextView titleView = contentView.findViewById(R.id.pyp_script_sheet_title);
        AppCompatTextView scriptView = contentView.findViewById(R.id.pyp_script_sheet_content);
        AppCompatTextView editView = contentView.findViewById(R.id.pyp_script_sheet_edit);
        AppCompatTextView deleteView = contentView.findViewById(R.id.pyp_script_sheet_delete);

        titleView.setText(script.scriptTitle);
        scriptView.setText(script.script);
        editView.setOnClickListener(view -> onAction(ACTION_EDIT));
        deleteView.setOnClickListener(view -> onAction(ACTION_DELETE));
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    private void onAction(String action) {
        if (itemCallback != null) {
            itemCallback.onItemAction(script, actionId, action);
        }
    }
}
