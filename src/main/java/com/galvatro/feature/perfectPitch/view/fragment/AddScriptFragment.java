/*
 * Drives a form for writing a new script or editing an existing one, with a title and a body.
 * onCreateView binds the views, takes the hosting activity as the FragmentListener, and pulls the
 * session manager, user and organization from it to theme the toolbar. If the activity's intent
 * carries a "script_id" extra, it asks the listener to load that script, and populateFields later
 * fills the form and records the id. Save builds a PYPScript and passes it to the listener's
 * updateScript or createScript, depending on whether an id was recorded, and then to the session
 * manager.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.UUID;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Without an activity implementing FragmentListener, the form still shows, but no script is loaded
 * or persisted through the session manager.
 */
public class AddScriptFragment extends LoadDataFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appCompatEditText_pyp_scriptDescription)
    AppCompatEditText mScriptContent;
    @BindView(R.id.appCompatEditText_pyp_scriptTitle)
    AppCompatEditText mScriptTitle;
    @BindView(R.id.toolbar_parent_relative_layout)
    RelativeLayout mToolbarParentRelativeLayout;
    @BindView(R.id.action_bar_cancel)
    AppCompatTextView mActionBarCancel;
    @BindView(R.id.pyp_script_title)
    AppCompatTextView mActionBarScriptTitle;
    @BindView(R.id.action_bar_save)
    AppCompatTextView mActionBarSave;
    @BindString(R.string.script_title_star_label)
    String mSalesuTitleTextView;
    @BindString(R.string.save_label)
    String mActionBarSaveStr;
    @BindString(R.string.create_forum_post_cancel)
    String mActionBarCancelStr;
    @BindString(R.string.compose_or_paste_label)
    String mSalesuAddNewScriptTitle;
    @BindString(R.string.add_script_label)
    String mSalesuAddNewScriptTitleStr;
    @BindString(R.string.scripts_label)
    String mSalesuToolbarScriptsButton;
    /**
     * Stays null when there is no listener, and saveScript then does nothing.
     */
    SessionManagerService sessionManager;
    private Context context;
    private FragmentListener listener;
    private Unbinder unbinder;
    /**
     * scriptId is set only by populateFields, and a non-null value makes save update the script
     * instead of creating one.
     */
    private  String content, title, scriptId;
    /**
     * Its uid is what saveScript passes to the session manager.
     */
    private User user;

    public static AddScriptFragment newInstance() {
        return new AddScriptFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pyp_add_script_fragment, container, false);
        unbinder = ButterKnife.bind(this,view);
        context = getActivity();
        // Listener
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }

        if (listener != null) {
            sessionManager = listener.getSessionManager();
        }

        // loadUser and applyToolbarTheme both read the listener, so they must run after it is
        // assigned above.
        loadUser();

        applyToolbarTheme();

        if(getActivity() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if(bundle != null){
                // This local shadows the field, which stays null until populateFields runs with a
                // loaded script.
                String scriptId = bundle.getString("script_id");

                // If a script id was passed, load that script
                if (listener != null && PresentationUtility.hasText(scriptId)) {
                    listener.loadScript(scriptId);
                } else {
                    // showScript ignores null, so this leaves the form blank for a new script.
                    showScript(null);
                }
            } else {
                showScript(null);
            }
        }
        return view;
    }

    private void applyToolbarTheme() {
        // Organization id 0 stands in when there is no listener or organization, as in a fragment
        // restored before its activity has loaded the organization.
        int organizationId = listener != null && listener.getOrganization() != null ? listener.getOrganization().id : 0;
        ActionBarUtil.setupActionBar(context, mToolbar, null, false, false, null, organizationId);
        // Color.parseColor throws IllegalArgumentException if the stored header color string is
        // not a colour it can parse.
        mToolbarParentRelativeLayout.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));

        // The text colours change only when an organization is known, and otherwise keep the
        // layout's own colours.
        if (listener != null && listener.getOrganization() != null) {
            mActionBarCancel.setTextColor(ActionBarUtil.getContrastingTextColor(context, null, organizationId));
            mActionBarScriptTitle.setTextColor(ActionBarUtil.getContrastingTextColor(context, null, organizationId));
            mActionBarSave.setTextColor(ActionBarUtil.getContrastingTextColor(context, null, organizationId));
        }

    }

    private void loadUser() {
        if (listener != null) {
            user = listener.getUser();
        }
    }

    public void showScript(PYPScript pypScript) {
        if (pypScript != null) {
            populateFields(pypScript);
        }
    }

    /**
     * Runs only with both a session manager and a user, and passes the user's uid with the script.
     * Failures, whether thrown at once (caught below) or reported to onError, are only logged, and
     * only when EdDataConstant.enableLog is set, so the form gives no sign of them.
     */
    private void saveScript(final PYPScript pypScript) {

        try {
            if (sessionManager != null && user != null) {
                sessionManager.saveScript(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable error) {
                        if(EdDataConstant.enableLog) {
                            Timber.e("Exception caught ==>> " + error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Boolean inserted) {
                        if(EdDataConstant.enableLog) {
                            Timber.d("Script inserted succesfully !!!!!!" + inserted);
                        }
                    }
                }, pypScript, user.uid);
            }
        }catch (Exception e){
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Skips the update while the views are unbound, that is, before onCreateView or after unbind
     * has nulled them. pypScript must not be null.
     */
    public void populateFields(PYPScript pypScript) {
        if (mScriptTitle != null && mScriptContent != null) {
            mScriptTitle.setText(pypScript.scriptTitle);
            mScriptContent.setText(pypScript.script);
            scriptId = pypScript.scriptId;
        }
    }

    @OnClick(R.id.action_bar_cancel)
    void onClickCancelButton() {
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.action_bar_save)
    void onClickActionBarPostButton() {

        content = mScriptContent.getText().toString();
        title = mScriptTitle.getText().toString();

        // Both fields need text, or the tap does nothing and shows no message.
        if (PresentationUtility.hasText(content) && PresentationUtility.hasText(title)) {
            PYPScript pypScript = new PYPScript();
            // A fresh random id is used for a new script. When a loaded script's id is recorded,
            // it replaces this one, so an edit of script "a1" is sent as "a1".
            pypScript.scriptId = String.valueOf(UUID.randomUUID());
            pypScript.scriptTitle = title;
            pypScript.script = content;
            // The date is set to the current time on every save, edits included.
            pypScript.scriptCreatedDate = DateTimeUtil.getCurrentDateTime();
            if(scriptId != null) {
                pypScript.scriptId = scriptId;
                listener.updateScript(pypScript);
            }else {
                listener.createScript(pypScript);
            }
            // Runs after the listener call, so the script goes both to the host and to the session
            // manager.
            saveScript(pypScript); // Hand the script to the session manager
            SystemUtil.hideKeyboard(context, mScriptContent);
            SystemUtil.hideKeyboard(context, mScriptTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * The hosting activity implements this to supply the user, organization and session manager,
     * and to take the create, load and update requests.
     */
    public interface FragmentListener {

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void createScript(PYPScript pypScript);

        void loadScript(String scriptId);

        void updateScript(PYPScript pypScript);
    }
}
