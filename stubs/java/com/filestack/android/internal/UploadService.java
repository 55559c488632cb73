// Stand-in for Filestack Android's UploadService: stores each selected file with Filestack's REST store
// call, which the stand-in server answers under Filestack's own name (stubs/server/routes_outside.py).
package com.filestack.android.internal;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.filestack.Config;
import com.filestack.FileLink;
import com.filestack.android.Selection;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Takes the "selectionList" extra and, on a thread of its own, uploads each selection with the
 * client configuration that Util holds (POST https://www.filestackapi.com/api/store/S3?key=...).
 * For each it sends the local broadcast "com.filestack.android.BROADCAST_UPLOAD" with the
 * "selection" and "status": "complete" with the "fileLink" of the stored file's handle, or "failed".
 */
public class UploadService extends Service {
    static final String STORE_URL = "https://www.filestackapi.com/api/store/S3";

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        final Serializable extra = intent != null ? intent.getSerializableExtra("selectionList") : null;
        new Thread(() -> {
            if (extra instanceof List) {
                for (Object item : (List<?>) extra) {
                    if (item instanceof Selection) {
                        upload((Selection) item);
                    }
                }
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void upload(Selection selection) {
        Intent status = new Intent("com.filestack.android.BROADCAST_UPLOAD");
        status.putExtra("selection", (Parcelable) selection);
        try {
            status.putExtra("fileLink", store(selection));
            status.putExtra("status", "complete");
        } catch (IOException | JSONException | RuntimeException e) {
            status.putExtra("status", "failed");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(status);
    }

    private FileLink store(Selection selection) throws IOException, JSONException {
        Config config = Util.getConfig();
        if (config == null || config.getApiKey() == null) {
            throw new IOException("The Filestack client has no API key");
        }
        Uri.Builder url = Uri.parse(STORE_URL).buildUpon().appendQueryParameter("key", config.getApiKey());
        if (selection.getName() != null) {
            url.appendQueryParameter("filename", selection.getName());
        }
        if (config.getPolicy() != null) {
            url.appendQueryParameter("policy", config.getPolicy()).appendQueryParameter("signature", config.getSignature());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type",
                selection.getMimeType() != null ? selection.getMimeType() : "application/octet-stream");
        // Every selection, including one from a cloud source, is read here through the content
        // resolver from its Uri and sent whole in one store request; the library's service uploads
        // local files in parts through the Java client and stores cloud items through the client's
        // cloud call.
        try (InputStream in = getContentResolver().openInputStream(selection.getUri());
             OutputStream out = connection.getOutputStream()) {
            copy(in, out);
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Filestack answered " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, body);
        }
        String stored = new JSONObject(body.toString("UTF-8")).getString("url");
        return new FileLink(Uri.parse(stored).getLastPathSegment());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
