package com.galvatro.feature.pdfViewer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

/**
 * Shows a PDF stored on the device, such as an offline card document or a file the in-app browser
 * downloaded. The file path and the title come in the intent extras that CourseNavigator sets.
 */
public class PDFViewerActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnErrorListener {

    public static final String FILE_PATH_KEY = "pdf_viewer_file_path";
    public static final String TITLE_KEY = "pdf_viewer_title";
    private static final String CURRENT_PAGE_KEY = "pdf_viewer_current_page";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.pdf_viewer_view)
    PDFView mPdfView;

    @BindView(R.id.pdf_viewer_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.pdf_viewer_page_number)
    TextView mPageNumber;

    @BindString(R.string.pdf_viewer_open_error_message)
    String mOpenErrorMessage;

    @BindString(R.string.pdf_viewer_page_number)
    String mPageNumberFormat;

    private Unbinder unbinder;
    private int currentPage = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, PDFViewerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = getIntent().getStringExtra(TITLE_KEY);
            getSupportActionBar().setTitle(title != null ? title : "");
        }

        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(CURRENT_PAGE_KEY, 0);
        }
        loadPdf(getIntent().getStringExtra(FILE_PATH_KEY));
    }

    private void loadPdf(String filePath) {
        File file = PresentationUtility.hasText(filePath) ? new File(filePath) : null;
        if (file == null || !file.exists()) {
            showMessage(mOpenErrorMessage);
            finish();
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mPdfView.fromFile(file)
                .defaultPage(currentPage)
                .onPageChange(this)
                .onLoad(this)
                .onError(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
        mProgressBar.setVisibility(View.GONE);
        if (nbPages > 0) {
            showPageNumber(Math.min(currentPage, nbPages - 1), nbPages);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        showPageNumber(page, pageCount);
    }

    private void showPageNumber(int page, int pageCount) {
        mPageNumber.setText(String.format(Locale.getDefault(), mPageNumberFormat, page + 1, pageCount));
        mPageNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable t) {
        mProgressBar.setVisibility(View.GONE);
        mPageNumber.setVisibility(View.GONE);
        if (EdDataConstant.enableLog) Timber.e("Unable to open PDF ==>> " + t.getMessage());
        showMessage(mOpenErrorMessage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_PAGE_KEY, currentPage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    protected void onDestroy() {
        if (mPdfView != null) {
            mPdfView.recycle();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
