/*
 * Shows the onboarding skill-assessment screen, which greets the user and offers to skip or to
 * take the assessment. In onCreate, a host activity that implements
 * OnBoardingSkillAssessmentListener becomes the listener and supplies the User, whose
 * organizationId goes to setOrganizationId. onCreateView inflates and binds the layout.
 * onActivityCreated then injects dependencies and sets up the views, which relies on binding
 * having already run. Taps on skip and on the assessment row go to the listener; the row first
 * checks connectivity and shows a no-internet snackbar when offline.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

public class OnBoardingSkillAssessmentFragment extends LoadDataFragment {
    private OnBoardingSkillAssessmentListener listener;
    private User user;
    /**
     * Kept as a Context for the connectivity check and the snackbar.
     */
    private Context activity;

    @BindView(R.id.skill_assessment_message1) AppCompatTextView mSkillAssessmentMessage1;
    @BindView(R.id.skill_assessment_message2) AppCompatTextView mSkillAssessmentMessage2;
    @BindView(R.id.take_the_skill_assessment) AppCompatTextView mTakeTheSkillAssessment;
    @BindView(R.id.skip_btn) AppCompatButton mSkipButton;
    @BindView(R.id.splash_image) AppCompatImageView mSplashImage;
    @BindView(R.id.coordinator_container) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.take_the_skill_assessment_layout) RelativeLayout mTakeTheSkillAssessmentLayout;
    /**
     * These resource fields are filled at bind time, before setupViews reads them.
     */
    @BindColor(R.color.wef_primary_color) int mWefColorCode;
    @BindDrawable(R.drawable.splash_skill_assessment) Drawable mSplashSkillAssessment;

    @BindString(R.string.skill_assessment_welcome_massage1) String mSkillAssessmentWelcomeMassage1;
    @BindString(R.string.skill_assessment_welcome_massage2) String mSkillAssessmentWelcomeMassage2;
    @BindString(R.string.take_the_skills_assessment) String mTakeTheSkillAssessmentString;
    @BindString(R.string.next_button_skip) String mSkipButtonString;

    public static OnBoardingSkillAssessmentFragment newInstance() {
        return new OnBoardingSkillAssessmentFragment();
    }

    /**
     * The hosting activity implements this. onCreate picks it up only through the instanceof cast,
     * so a host without it leaves listener and user null.
     */
    public interface OnBoardingSkillAssessmentListener {
        User getUser();
        void onSkipClicked();
        void onTakeAssessmentClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        if (activity instanceof OnBoardingSkillAssessmentListener) {
            this.listener = (OnBoardingSkillAssessmentListener) activity;
        }
        if(null != listener)
        {
            this.user = listener.getUser();
        }

        // With no listener or no user, organization id 0 is passed.
        setOrganizationId(null != user? user.organizationId : 0);

    }

    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skill_assessment_layout, container, false);
        // Binding fills the annotated fields and must happen before setupViews reads them; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips injection and view setup when the fragment has no activity.
        if (null != getActivity()) {
            injectDependencies();
            setupViews();
        }
    }

    private void injectDependencies() {
        getComponent(OnBoardingComponent.class).inject(this);
    }

    private void setupViews(){

        // The splash background is either the bound drawable or the flat bound colour, chosen by
        // PresentationUtility.isAlwaysEnabled().
        if(PresentationUtility.isAlwaysEnabled())
            mSplashImage.setBackgroundDrawable(mSplashSkillAssessment);
        else mSplashImage.setBackgroundColor(mWefColorCode);
        updateTexts();
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSkipClicked();
            }
        });
        mTakeTheSkillAssessmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on every tap rather than once, so going offline after
                // the screen opens is still caught.
                if (!SystemUtil.isInternetAvailable(activity)) {
                    showSnackBar();
                }
                else {
                    listener.onTakeAssessmentClicked();
                }
            }
        });
    }

    /**
     * Uses the same organization id fallback as onCreate: 0 when there is no user.
     */
    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout,
                activity,
                null!= user? user.organizationId : 0
        );
    }

    /**
     * Builds the display name. It takes the first name if it is non-empty, else the last name, and
     * if that is null or empty too, the email. Example: firstName empty, lastName null, email set,
     * so the email is used. With no user, the name stays the empty string.
     */
    private void setWelcomeMessage() {
        String firstOrLastName = "";
        if(null != user) {
            if (null != user.firstName && !user.firstName.isEmpty())
                firstOrLastName = user.firstName;
            else firstOrLastName = user.lastName;
            if (null == firstOrLastName || firstOrLastName.isEmpty()) {
                firstOrLastName = user.email;
            }
        }
        // The bound string is a format template; the formatted result overwrites the same field
        // that held the template.
        mSkillAssessmentWelcomeMassage1 = String.format(mSkillAssessmentWelcomeMassage1, firstOrLastName);
    }

    private void updateTexts() {
        setWelcomeMessage();
        mSkillAssessmentMessage1.setText(mSkillAssessmentWelcomeMassage1);
        mSkillAssessmentMessage2.setText(mSkillAssessmentWelcomeMassage2);
        mTakeTheSkillAssessment.setText(mTakeTheSkillAssessmentString);
        mSkipButton.setText(mSkipButtonString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbind() clears the bound view fields once
        // the view is destroyed.
        if(null != unbinder){
            unbinder.unbind();
        }
    }
}
