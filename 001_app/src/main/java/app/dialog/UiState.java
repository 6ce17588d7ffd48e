/*
 * Models UI error states as a small hierarchy whose base holds an optional string resource id and
 * optional text. ToastErrorUiState and NormalErrorUiState carry a resource id chosen by the
 * caller, and DialogErrorUiState carries none. NetworkErrorUiState is fixed to
 * R.string.error_network_message and offers a shared INSTANCE. Subclasses that declare their own
 * messageRes shadow the base field but store the same value, and they override getMessageRes to
 * read their own copy.
 */
package app.dialog;

import com.snaptik5.videodownloader.nologo.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {
    public final Integer messageRes;
    public final String message;

    public UiState(Integer messageRes, String message) {
        this.messageRes = messageRes;
        this.message = message;
    }

    public Integer getMessageRes() {
        return this.messageRes;
    }

    public static final class ToastErrorUiState extends UiState {

        /**
         * This field shadows the base field but is given the same value, so both read alike.
         */
        public final Integer messageRes;

        public final String message;

        @Override
        public Integer getMessageRes() {
            return this.messageRes;
        }

        public ToastErrorUiState(Integer messageRes) {
            super(messageRes, null);
            this.messageRes = messageRes;
            // Text is always null here, so equality and hashing depend only on messageRes.
            this.message = null;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ToastErrorUiState)) {
                return false;
            }
            ToastErrorUiState toastErrorUiState = (ToastErrorUiState) o;
            return Intrinsics.areEqual(this.messageRes, toastErrorUiState.messageRes) && Intrinsics.areEqual(this.message, toastErrorUiState.message);
        }

        public int hashCode() {
            Integer res = this.messageRes;
            // Example: messageRes 7 with null text hashes to 7*31 + 0 = 217.
            int result = (res == null ? 0 : res.hashCode()) * 31;
            String msg = this.message;
            return result + (msg != null ? msg.hashCode() : 0);
        }

        public String toString() {
            return "ToastErrorUiState(messageRes=" + this.messageRes + ", message=" + this.message + ')';
        }
    }

    public static final class DialogErrorUiState extends UiState {

        @Override
        public Integer getMessageRes() {
            // Always null, so every dialog state looks the same to callers.
            return null;
        }

        protected DialogErrorUiState() {
            super(null, null);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DialogErrorUiState;
        }

        public int hashCode() {
            // A constant hash matches equals, which treats all dialog states as equal.
            return 0;
        }

        public String toString() {
            return "DialogErrorUiState(messageRes=null, message=null)";
        }
    }

    public static final class NormalErrorUiState extends UiState {

        public final Integer messageRes;

        @Override
        public Integer getMessageRes() {
            return this.messageRes;
        }

        public NormalErrorUiState(Integer messageRes) {
            super(messageRes, null);
            this.messageRes = messageRes;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return (o instanceof NormalErrorUiState) && Intrinsics.areEqual(this.messageRes, ((NormalErrorUiState) o).messageRes);
        }

        public int hashCode() {
            Integer res = this.messageRes;
            // A null id hashes to 0, which matches areEqual treating two nulls as equal.
            if (res == null) {
                return 0;
            }
            return res.hashCode();
        }

        public String toString() {
            return "NormalErrorUiState(messageRes=" + this.messageRes + ')';
        }
    }

    public static final class NetworkErrorUiState extends UiState {
        /**
         * There is no equals override, so comparison is by identity and a test for network errors
         * matches only INSTANCE itself.
         */
        public static final NetworkErrorUiState INSTANCE = new NetworkErrorUiState();

        public NetworkErrorUiState() {
            super(Integer.valueOf(R.string.error_network_message), null);
        }
    }
}
