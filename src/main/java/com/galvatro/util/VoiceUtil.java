package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;

import java.util.Locale;

import timber.log.Timber;

public class VoiceUtil {
    public static final String[] voicePrefixes = {"I want to learn about", "I want to learn", "Show me", "What is", "How to learn",
            "Give me", "Explain", "search"};

    /**
     * This method checks if phrase from voice content has any prefix that should be ignored towards
     * search keyword, e.g.: "What is" etc.
     *
     * @param suggestedVoiceKeyword phrase recognized from voice input
     * @return the lower-cased phrase without the first matching prefix, or the phrase unchanged if none matches
     */
    public static String stripVoicePrefix(String suggestedVoiceKeyword) {
        try {
            if (suggestedVoiceKeyword != null) {
                for (String p : voicePrefixes) {
                    // Case-insensitive test, so a prefix matches only at the start of the phrase.
                    if (suggestedVoiceKeyword.toLowerCase(Locale.getDefault()).startsWith((p.toLowerCase(Locale.getDefault())))) {
                        // The result is lower-cased and keeps the following space, e.g. "What is
                        // Java" becomes " java".
                        suggestedVoiceKeyword = suggestedVoiceKeyword.toLowerCase(Locale.getDefault()).replaceFirst(p.toLowerCase(Locale.getDefault()), "");
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in validateVoiceSearch ==>> " + ex.getMessage());
            }
        }

        return suggestedVoiceKeyword;
    }
}
