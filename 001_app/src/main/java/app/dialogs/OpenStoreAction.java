/*
 * Kotlin no-argument function that opens a URL through BrowserUtils.openUrl and returns Unit. A
 * null url is replaced by the Play Store details page for the running app's package name.
 * UpdateDialog uses it as its update action.
 */
package app.dialogs;

import android.content.Context;

import app.common.BrowserUtils;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenStoreAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final String url;

    public OpenStoreAction(AppCompatActivity context, String url) {
        // Arity 0, matching Function0.
        super(0);
        this.context=context;
        this.url=url;
    }

    @Override
    public Object invoke() {
        Context context=this.context;
        String url=this.url;
        // Without a URL, fall back to the store listing.
        if (url==null) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            url="https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }

        BrowserUtils.openUrl(context, url);
        return Unit.INSTANCE;
    }

}
