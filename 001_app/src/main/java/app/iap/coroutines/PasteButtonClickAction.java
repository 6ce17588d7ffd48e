package app.iap.coroutines;

import android.view.View;

import app.ui.download.InputDownloadView;

import kotlin.jvm.functions.Function1;

/**
 * Click listener chosen by kind. Kind 1: the input row's paste/download button, which hands the
 * link typed in the row's field to the row's pasteButtonClickListener.
 */
public final class PasteButtonClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PasteButtonClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            InputDownloadView inputDownloadView = (InputDownloadView) target;
            Function1<? super String, kotlin.Unit> listener = inputDownloadView.pasteButtonClickListener;
            if (listener != null) {
                listener.invoke(String.valueOf(inputDownloadView.binding.downloadUrl.getText()));
            }
        }
    }
}
