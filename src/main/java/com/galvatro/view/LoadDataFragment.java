package com.galvatro.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galvatro.R;

/**
 * Base fragment for screens that load their data through a presenter. It implements the loading,
 * retry and error callbacks of {@link LoadDataView}, using the progress bar and retry view of the
 * layout when it has them.
 */
public abstract class LoadDataFragment extends BaseFragment implements LoadDataView {

    @Nullable
    @BindView(R.id.load_data_progress)
    ProgressBar mLoadingProgressBar;

    @Nullable
    @BindView(R.id.load_data_retry)
    View mRetryView;

    private int organizationId;

    /**
     * The organization whose colours and settings the screen uses.
     */
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    @Override
    public void showLoading() {
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        if (mRetryView != null) {
            mRetryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        if (mRetryView != null) {
            mRetryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        showMessage(message);
    }

    @Override
    public void showOfflineError() {
        hideLoading();
        if (isAdded()) {
            showMessage(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Context context() {
        return getActivity();
    }
}
