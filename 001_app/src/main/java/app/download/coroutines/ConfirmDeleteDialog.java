/*
 * Builds a confirmation dialog by handing MessageDialog fixed string resources for its title,
 * message, a delete label and a cancel label, plus the caller's onConfirm callback and a
 * transparent dialog style.
 */
package app.download.coroutines;

import android.content.Context;

import com.snaptik5.videodownloader.nologo.R;

import app.common.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDeleteDialog
extends MessageDialog
{
	public ConfirmDeleteDialog(Context context
		, Function0<Unit> onConfirm)
	{
		super(context, Integer.valueOf(R.string.confirm_delete_medias_dialog_title)
			, Integer.valueOf(R.string.confirm_delete_medias_dialog_message)
			, Integer.valueOf(R.string.cw_delete)
			, Integer.valueOf(R.string.cw_cancel)
			, onConfirm
			, null, R.style.TransparentDialog, null, null, true);
	}
}
