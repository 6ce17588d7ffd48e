/*
 * Turns a boolean claim result into an update of the dialog ViewModel's PointUiState flow, reading
 * the ViewModel from the fragment each time.
 */
package app.cyvodex;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * true launches the claim coroutine and sets showClaimPointsSuccess; false sets
 * showClaimPointsError. The fragment's dismiss() runs in both cases.
 */
public final class ClaimPointResultHandler extends Lambda implements Function1 {
    /**
     * The dialog whose ViewModel is updated and which is dismissed after every result.
     */
    public final ClaimPointDialogFragment fragment;

    public ClaimPointResultHandler(ClaimPointDialogFragment claimPointDialogFragment) {
        super(1);
        this.fragment = claimPointDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing.
        if (((Boolean) obj).booleanValue()) {
            ClaimPointDialogFragment fragment = this.fragment;
            ClaimPointViewModel viewModel = fragment.getViewModel();
            // Mask 47 = 1+2+4+8+0x20 keeps every field but showClaimPointsSuccess, which becomes
            // true.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClaimPointCoroutine(viewModel));
            MutableStateFlow<PointUiState> uiState = this.fragment.getViewModel().state;
            PointUiState currentValue;
            PointUiState newState;
            // Retries until compareAndSet succeeds and rebuilds the copy from the latest value
            // each time, so a concurrent update to the flow is not overwritten.
            do {
                currentValue = uiState.getValue();
                // The null info and zero point are discarded by mask bits 1 and 2, so the
                // constructor's non-null check never sees the null.
                newState = PointUiState.copy(currentValue, null, 0L, false, false, true, false, 47);
            } while (!uiState.compareAndSet(currentValue, newState));
        } else {
            ClaimPointDialogFragment fragment = this.fragment;
            MutableStateFlow<PointUiState> uiState = fragment.getViewModel().state;
            PointUiState currentValue;
            PointUiState newState;
            do {
                currentValue = uiState.getValue();
                // Mask 31 = 1+2+4+8+0x10 keeps every field but showClaimPointsError, which becomes
                // true.
                newState = PointUiState.copy(currentValue, null, 0L, false, false, false, true, 31);
            } while (!uiState.compareAndSet(currentValue, newState));
        }
        // Runs after the flow update, so the new flag is set before the dialog closes.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
