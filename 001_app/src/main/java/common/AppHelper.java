package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The per-install user id used as the referral key.
 */
public final class AppHelper {
    private static final String PREFS = "app_helper";
    private static final String KEY_USER_ID = "user_id";

    private AppHelper() {
    }

    // Made once per install and kept, so every share link of this install names the same user.
    public static synchronized String getUserId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
