package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the English default labels that organizations give their tabs and carousels to the app's
 * string resources, so that they show in the user's language.
 */
public class GetStringIdForDefaultLabel {

    private static GetStringIdForDefaultLabel instance;

    private final Map<String, Integer> labels = new HashMap<>();

    private GetStringIdForDefaultLabel() {
        labels.put("today's learning", R.string.label_todays_learning);
        labels.put("team learning", R.string.label_team_learning);
        labels.put("team activity", R.string.label_team_activity);
        labels.put("my assignments", R.string.label_my_assignments);
        labels.put("featured", R.string.label_featured);
        labels.put("curate", R.string.label_curate);
        labels.put("courses", R.string.label_courses);
        labels.put("channels", R.string.label_channels);
        labels.put("pathways", R.string.label_pathways);
        labels.put("journeys", R.string.label_journeys);
        labels.put("smartcards", R.string.label_smartcards);
        labels.put("groups", R.string.label_groups);
        labels.put("people", R.string.label_people);
        labels.put("discover", R.string.label_discover);
    }

    public static synchronized GetStringIdForDefaultLabel getInstance() {
        if (instance == null) {
            instance = new GetStringIdForDefaultLabel();
        }
        return instance;
    }

    /**
     * The string resource for a default label, or 0 when the label is not one of them.
     */
    public int getStringId(String label) {
        if (label == null) {
            return 0;
        }
        Integer id = labels.get(label.trim().toLowerCase(Locale.ENGLISH));
        return id != null ? id : 0;
    }

    /**
     * The label in the app's language when it is a default label; any other label unchanged.
     */
    public String getTranslatedLabel(Context context, String label) {
        int id = getStringId(label);
        return id != 0 && context != null ? context.getString(id) : label;
    }
}
