package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.snaptik5.videodownloader.nologo.R;

import java.util.UUID;

/**
 * The per-install user id used as the referral key, and the feedback e-mail composer.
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

    // Opens an e-mail composer for feedback; text, when given, is the message body.
    public static void start(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            logging.ErrorLogger.INSTANCE.log(e);
        }
    }
}
