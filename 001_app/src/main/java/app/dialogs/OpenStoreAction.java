package app.dialogs;

import android.content.Context;

import app.common.BrowserUtils;

import f.h_2;
import fg.j_2;
import fg.k_2;
import sf.i_2;

public final class OpenStoreAction extends k_2 implements eg.a_2 {
    public final Context context;
    public final String url;

    public OpenStoreAction(h_2 context, String url) {
        super(0);
        this.context=context;
        this.url=url;
    }

    @Override
    public Object j() {
        Context context=this.context;
        String url=this.url;
        // Without a URL, fall back to the store listing.
        if (url==null) {
            j_2.f(context, "<this>");
            url="https://play.google.com/store/apps/details?id=APP_ID";
        }

        // Only a null url is replaced above. Any other value, including an empty one, reaches
        // openUrl unchanged.
        BrowserUtils.openUrl(context, url);
        return i_2.a;
    }

}
