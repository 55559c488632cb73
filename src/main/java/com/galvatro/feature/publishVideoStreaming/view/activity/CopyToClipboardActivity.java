/*
 * Copies the URI that launched it to the clipboard as plain text, shows a confirmation message and
 * closes at once. It sets no layout, so it acts only as a one-shot handler for its intent's data.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.view.BaseActivity;

public class CopyToClipboardActivity extends BaseActivity {
    private Unbinder unbinder;

    @BindString(R.string.schedule_ama_copy_to_link_msg)
    String mScheduleAmaCopyToLinkMsg;

    public CopyToClipboardActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Binding here only fills the message string, so it must run before showMessage reads
         // that field.
         unbinder = ButterKnife.bind(this);
        Uri data = this.getIntent().getData();
        if (data != null) {
            this.copyToClipboard(data.toString());
            showMessage(mScheduleAmaCopyToLinkMsg);
        }

        // Runs whether or not data was present, so an intent without a URI closes with nothing
        // copied and no message.
        this.finish();
    }

    private void copyToClipboard(String copyText) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // "URL" is only the clip's label; the copied text is the full URI string.
        ClipData clip = ClipData.newPlainText("URL", copyText);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
