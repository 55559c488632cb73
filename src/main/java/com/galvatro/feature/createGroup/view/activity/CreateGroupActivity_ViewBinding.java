/*
 * Binds CreateGroupActivity's toolbar view and loads a header drawable, two header strings and an
 * invalid-image message from resources, writing them straight into the activity's fields. Binding
 * happens in the constructor against a root view. unbind() later detaches the toolbar and may be
 * called only once per binding.
 */
package com.galvatro.feature.createGroup.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;
    
    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity activity) {
        // With no explicit root, the window's decor view becomes the search root, so the toolbar
        // can be found only if the content view was set before binding.
        this(activity, activity.getWindow().getDecorView());
    }
    
    @UiThread
    public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
        super();
        this.target = target;
        // This is an optional lookup: if the id is absent from the view tree, mToolbar is left
        // null and no error is raised.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
        target.mGroupHeaderTitle = resources.getString(R.string.create_group_label);
        target.mEditGroupHeadr = resources.getString(R.string.edit_group_label);
        target.mChooseValidImageFile = resources.getString(R.string.choose_valid_image_file_message);
    }
    
    @Override  // butterknife.Unbinder
    public void unbind() {
        CreateGroupActivity target = this.target;
        if(target == null) {
            // A second unbind() on the same binding lands here, because the first call cleared
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;
            // Only the view reference is reset; the drawable and strings loaded from resources
            // stay on the activity.
            target.mToolbar = null;
            return;
        }
    }
}
