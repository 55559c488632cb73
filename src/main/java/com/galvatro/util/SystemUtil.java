package com.galvatro.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;

import java.io.File;

import jp.wasabeef.richeditor.RichEditor;

import timber.log.Timber;

/**
 * This class contains utility methods for system related functions
 */
public class SystemUtil {

    //region Data members

    public static final int WRITE_STORAGE_REQUEST_CODE = 2;
    /**
     * Request codes must stay distinct, because getPermissionResultMessage tells requests apart by
     * switching on them. MISC_PERMISSION_REQUEST_CODE has no case there, so its result gets the
     * generic something_went_wrong message.
     */
    public static final int CAMERA_REQUEST_CODE = 3;
    public static final int RECORD_AUDIO_REQUEST_CODE = 5;
    public static final int READ_STORAGE_REQUEST_CODE = 4;
    public static final int MISC_PERMISSION_REQUEST_CODE = 6;

    //endregion

    /**
     * This method checks whether the app has Write External Storage permission or not
     *
     * @param activity an activity context
     * @return true if permission exists, false otherwise
     */
    public static boolean hasWriteStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This method checks whether the app has camera permission or not
     *
     * @param activity an activity context
     * @return true if permission exists, false otherwise
     */
    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This method checks whether the app has record audio permission or not
     *
     * @param activity an activity context
     * @return true if permission exists, false otherwise
     */
    public static boolean hasRecordAudioPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This method requests Write External Storage permission
     *
     * @param activity an activity
     * @param context  a context
     */
    public static void requestWriteStoragePermission(Activity activity, Context context) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST_CODE);
    }

    /**
     * This method requests Read External Storage permission
     *
     * @param activity an activity context
     */
    public static void requestReadStoragePermission(Activity activity) {
        // READ_EXTERNAL_STORAGE only exists from API 16. Below that, nothing is requested and no
        // permission result callback will arrive for READ_STORAGE_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    READ_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * This method requests Camera Permission
     *
     * @param activity an activity
     * @param context  a context
     */
    public static void requestCameraPermission(Activity activity, Context context) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    /**
     * This method requests Record Audio Permission
     *
     * @param activity an activity
     * @param context  a context
     */
    public static void requestRecordAudioPermission(Activity activity, Context context) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
    }

    /**
     * This method checks whether the desired permission is granted in the permissions array
     *
     * @param permissions Array of permissions to check
     * @param grantResult Array of permission request results
     * @param permission  Desired permission
     * @return true if permission is granted, false otherwise
     */
    public static boolean isPermissionGranted(String permissions[], int[] grantResult, String permission) {
        boolean isPermissionGranted = false;
        // Only the first entry equal to permission is used. The result is false when permission is
        // absent or the arrays are empty. grantResult must be at least as long as permissions, and
        // permission must be non-null.
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                isPermissionGranted = (grantResult[i] == PackageManager.PERMISSION_GRANTED);
                break;
            }
        }
        return isPermissionGranted;
    }

    /**
     * Only grantResults[0] is read, which fits the single-permission requests made above. An empty
     * array, as delivered when a request is interrupted, counts as denied. An unknown code keeps
     * the default something_went_wrong text.
     */
    public static String getPermissionResultMessage(Context context, int requestCode, int[] grantResults) {
        String message = context.getString(R.string.something_went_wrong);
        switch (requestCode) {
            case WRITE_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.storage_permission_granted);
                } else {
                    message = context.getString(R.string.storage_permission_required);
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.camera_permission_granted);
                } else {
                    message = context.getString(R.string.camera_permission_required);
                }
                break;
            case READ_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.read_storage_permission_granted);
                } else {
                    message = context.getString(R.string.read_storage_permission_required);
                }
                break;
            case RECORD_AUDIO_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.record_audio_permission_granted);
                } else {
                    message = context.getString(R.string.record_audio_permission_required);
                }
                break;
        }

        return message;
    }

    /**
     * This method checks for connectivity in the device. Includes both mobile and wifi data
     *
     * @param context an activity or application context
     * @return true if connection is available, false otherwise
     */
    public static boolean isInternetAvailable(final Context context) {
        // The INTERNET permission is checked first, so the result is false without touching
        // ConnectivityManager when it is missing.
        int res = context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
        if (res != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean isInternetAvailable = false;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, which leaves the result
        // false. A true result only means the active network reports connected, not that any
        // server is reachable.
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo != null) {
            // connected to the internet
            isInternetAvailable = netInfo.isConnected();

        }
        return isInternetAvailable;
    }

    @TargetApi(16)
    public static void setFullScreenMode(Activity activity) {
        try {
            if (activity != null) {
                // Below API 16 the window fullscreen flag is used. From 16 the decor view's system
                // UI flag is used instead. setSystemUiVisibility replaces the whole visibility
                // value, so other UI flags on the decor view are cleared. Failures are logged and
                // never thrown.
                if (Build.VERSION.SDK_INT < 16) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = activity.getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        } catch (Exception error) {
            Timber.e("Exception Caught ==>> " + error.getMessage());
        }
    }

    /**
     * Unlike the other hideKeyboard overloads, this one does not check context or the manager for
     * null.
     */
    public static void hideKeyboard(Context context, AutoCompleteTextView view) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(final Context context, View view) {
        // Focus is requested even when context is null. SHOW_IMPLICIT lets the input method
        // decline to show the keyboard.
        view.requestFocus();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, SearchView view) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() reports whether some view is the input method's current target, which does
        // not by itself mean the keyboard is on screen.
        return mgr.isActive();
    }

    public static void hideKeyboard(Context context, RichEditor richEditor) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(richEditor.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, AppCompatEditText view) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * This method attaches a listener to the console. Clicking anywhere on the console hides the keyboard. Edit texts get no such listener.
     *
     * @param view     an activity root view
     * @param activity an activity context
     */
    public static void attachKeyboardHider(View view, FragmentActivity activity) {
        // Walks the whole view tree recursively. Every non-EditText view, ViewGroups included,
        // gets a touch listener that replaces any listener already set. EditTexts are skipped so
        // tapping them still brings up the keyboard. Views added after this call get no listener.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so normal click and scroll
                    // handling still runs.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachKeyboardHider(innerView, activity);
            }
        }
    }

    /**
     * Converts dp to pixels
     *
     * @param context a context
     * @param dp      a dp value
     * @return a pixel value
     */
    public static float dpToPx(Context context, float dp) {
        // Multiplies by screen density, unrounded. At density 2.0, 16dp gives 32.0px. At 1.5, 10dp
        // gives 15.0px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * This method hides the soft keyboard for a given activity context
     *
     * @param activity a context
     */
    public static void hideSoftKeyboard(FragmentActivity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The focused view supplies the window token. With no focused view nothing is hidden.
            View view = activity.getCurrentFocus();
            if (inputMethodManager != null && view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.d("NullPointerException when try to hide soft keyboard: " + e);
            }
        }
    }

    /**
     * Opens the Settings App Activity in the Android System.
     *
     * @param context the Context to be used for this operation
     */
    public static void openSystemSettings(Context context) {
        if (context != null) {
            try {
                final Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK lets this start from a non-activity context such as the application.
                // Any failure, for example no activity handling the intent, is swallowed and
                // logged only when logging is enabled.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true if the supplied Service class is running, false if otherwise.
     *
     * @param context The Context to be used for this operation
     * @param clazz   The Class object to check if it is running or not.
     * @return true if supplied Service class is running, false if otherwise
     */
    public static boolean isServiceRunning(Context context, Class<?> clazz) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningServices(Integer.MAX_VALUE) != null) {
            for (ActivityManager.RunningServiceInfo runningService : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                // Services are matched by fully qualified class name only. A null or absent
                // ActivityManager result gives false.
                if (clazz.getName().equals(runningService.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a directory used to store files in GalvaTro
     *
     * @return The directory used to store files in GalvaTro, or null if external storage is not mounted
     */
    public static File getAppStorageDirectory() {
        File storageDir = null;
        // Returns null only when external storage is not mounted. When it is mounted, the same
        // File is returned whether or not it exists or is writable, so callers need their own
        // checks.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = new File(Environment.getExternalStorageDirectory(), "Galvatro");
            storageDir.mkdirs();
            if (storageDir.exists()) {
                if (storageDir.canWrite()) {
                    // Success!
                    return storageDir;
                }
            }
        }

        return storageDir;
    }

    public static void pickImage(AppCompatActivity activity) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            }
            // Image picks return with request code 200 and audio picks (pickAudio) with 100.
            // onActivityResult must tell them apart by these values.
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            if (EdDomainConstant.defaultEnabled) {
                Timber.e("Exception :" + e.getMessage());
            }
        }
    }

    public static void pickAudio(AppCompatActivity activity) {
        try {
            Intent intent;
            // Same branching as pickImage, restricted to audio types.
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("audio/*");
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
            }
            activity.startActivityForResult(intent, 100);
        } catch (Exception e) {
            if (EdDomainConstant.defaultEnabled) {
                Timber.e("Exception :" + e.getMessage());
            }
        }
    }

    public static void setSoftInputAlwaysHidden(final Context context) {
        // Has no effect when context is not an Activity.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * When you are requesting permission, Android shows a dialog in case the  user denies permission. This dialog
     * contains a checkbox which says Don't ask again. In case the user checks this checkbox and denies permission,
     * then afterwards Android does not prompt the user for permission at all and just sends a denial to the app.
     * In such a scenario, we should not disturb the user anymore and just hide the option.
     * In order to do so, we have to save a flag permission has been requested once. On the second attempt,
     * before showing request permission request dialog, we check whether this flag is set. If it is set, it means
     * that this permission has been requested once but still it was not granted. This case can be thought of a
     * permission being denied completely by the user. We should open the app settings so user can grant the permission.
     *
     * @param context          Context
     * @param activity         Activity
     * @param permissionString Permission String
     * @param requestCode      Request Code
     * @param title            Dialog title
     * @param message          Dialog message
     * @param positiveText     Positive button text
     * @param negativeText     Negative button text
     * @param themeResId       Dialog theme resource Id
     */
    public static void requestPermissionWithRationale(final Context context, final Activity activity, final String permissionString,
                                                      final int requestCode, final String title, final String message,
                                                      final String positiveText, final String negativeText, int themeResId) {
        // Does nothing when context is null or the permission is already granted; in those cases
        // the flag stays untouched.
        if (null != context && ActivityCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED) {
            // The three branches work as follows. If a rationale is due, the user denied before
            // without "don't ask again", so the request is made again. If there is no rationale
            // but the flag is set, the permission was requested before and is now permanently
            // refused, so a dialog is shown that leads to app settings. Otherwise this is the
            // first request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionString)) {
                //This part will be executed when User Click on Never Ask was not marked and button was clicked.
                ActivityCompat.requestPermissions(activity, new String[]{permissionString}, requestCode);
            } else if ((PreferenceUtil.getInstance(context).isFlagSet(permissionString))) {
                DialogBuilderUtil.createAlertDialog(context,
                        title,
                        message,
                        positiveText, negativeText,
                        (dialog, which) -> openAppSettings(context, activity, requestCode, dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which), true, themeResId);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permissionString}, requestCode);
            }
            // Must run after the branch above reads the flag. Marking it first would send even the
            // very first request straight to the settings dialog.
            PreferenceUtil.getInstance(context).markFlagSet(permissionString);
        }
    }

    private static void openAppSettings(final Context context, final Activity activity, final int requestCode, DialogInterface dialogInterface, int i) {
        try {
            // The dialog is cancelled before settings open. Starting for result with the caller's
            // requestCode lets it recheck the permission when the user comes back.
            dialogInterface.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onClick Positive Button ==>> " + e.getMessage());
            }
        }
    }


    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
