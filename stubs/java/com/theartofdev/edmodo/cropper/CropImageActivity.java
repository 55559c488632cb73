// Stand-in for Android-Image-Cropper's CropImageActivity: returns the chosen image, uncropped, as a cache file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the source image to a new file in the cache directory and finishes with RESULT_OK and
 * the file's uri, so callers can use uri.getPath(). On failure it finishes with
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImage.ActivityResult result;
        try {
            result = new CropImage.ActivityResult(Uri.fromFile(copy(source)), null);
        } catch (Exception e) {
            result = new CropImage.ActivityResult(null, e);
        }
        setResult(result.getError() == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }

    private File copy(Uri source) throws Exception {
        if (source == null) throw new IllegalArgumentException("No image to crop");
        String type = getContentResolver().getType(source);
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                : MimeTypeMap.getFileExtensionFromUrl(source.toString());
        File file = File.createTempFile("cropped", "." + (ext == null || ext.isEmpty() ? "jpg" : ext), getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IllegalStateException("Cannot open " + source);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
