package com.galvatro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galvatro.R;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;

import java.util.Locale;

/**
 * This class is responsible to apply and store the language of the application.
 */
public class TranslationUtil {


    /**
     * This method is used to apply the language saved in preferences
     *
     * @param context used to get resources path
     */
    public static void applyLanguage(Context context) {
        // The stored value is a server language code, defaulting to "en". It is mapped through the
        // bundled language list to a local code before the Locale is built.
        LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context, R.raw.language_list);
        String languageCode = toLocalLanguageCode(PreferenceUtil.getInstance(context).getString("set.language", "en"), languageListEntity);
        try {
            Locale locale = new Locale(languageCode);
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            // This changes the configuration of this context's Resources, so only resources loaded
            // afterwards use the new language. Any exception is ignored and leaves the
            // configuration unchanged.
            res.updateConfiguration(conf, dm);
        } catch (Exception e) {
        }
    }

    /**
     * Saving the language in preference
     */
    public static void saveLanguage(Context context, String language) {
        PreferenceUtil.getInstance(context).putString("set.language", language);
    }

    /**
     * Get the current language
     */
    public static String getLanguage(Context context) {

        return PreferenceUtil.getInstance(context).getString("set.language", "en");

    }


    /**
     * Get the local Language Code from server language code
     *
     * @return languageCode
     */
    public static String toLocalLanguageCode(String serverCode, LanguageListEntity languageListEntity) {

        // Null arguments return serverCode unchanged. Matching ignores case and the first match
        // wins. An unmatched code is returned as is.
        if (null == serverCode || null == languageListEntity || null == languageListEntity.languageListItemsEntities)
            return serverCode;

        for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
            if (serverCode.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                return languageListItemsEntity.localLanguageCode;
            }
        }
        return serverCode;
    }

    /**
     * Get the local Language Name from server language code
     *
     * @return languageName
     */

    public static String toLocalLanguageName(String languageCode, LanguageListEntity languageListEntity) {
        // Matches against serverLanguageCode, so the argument is a server code. When nothing
        // matches, the code itself is returned in place of a name.
        if (null == languageCode || null == languageListEntity || null == languageListEntity.languageListItemsEntities)
            return languageCode;

        for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
            if (languageCode.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                return languageListItemsEntity.name;
            }
        }
        return languageCode;
    }

}
