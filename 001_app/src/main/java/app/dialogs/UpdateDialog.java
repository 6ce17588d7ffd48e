package app.dialogs;

import app.common.ConfirmationDialog;

import com.snaptik5.videodownloader.nologo.R;

import f.h_2;

public final class UpdateDialog extends ConfirmationDialog{
    /**
     * cw_late is passed only when force is true; otherwise that argument is null.
     */
    public UpdateDialog(h_2 context, String url, String title, String message, boolean force) {
        super(context, null, null, R.string.cw_update, !force ? null : Integer.valueOf(R.string.cw_late), new OpenStoreAction(context, url), null, R.style.TransparentDialog,title,message,force);
    }
}
