package app.dialogs;

import app.common.MessageDialog;

import com.snaptik5.videodownloader.nologo.R;

import androidx.appcompat.app.AppCompatActivity;

public final class UpdateDialog extends MessageDialog{
    /**
     * cw_late is passed only when force is false; a forced update has no "later" and can't be cancelled.
     */
    public UpdateDialog(AppCompatActivity context, String url, String title, String message, boolean force) {
        super(context, null, null, R.string.cw_update, force ? null : Integer.valueOf(R.string.cw_late), new OpenStoreAction(context, url), null, R.style.TransparentDialog,title,message,!force);
    }
}
