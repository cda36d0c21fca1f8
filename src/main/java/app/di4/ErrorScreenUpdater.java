/*
 * Declares a contract for showing or hiding an error screen with an optional error code, plus a
 * static helper that fills that default.
 */
package app.di4;

import app.data.config.ApiException;

public interface ErrorScreenUpdater {
    void updateErrorScreen(boolean showError, ApiException.ErrorCode errorCode);

    public abstract class ErrorScreenUpdaterDefaults {
        public static void updateErrorScreen(ErrorScreenUpdater obj, boolean showError,
                                             ApiException.ErrorCode errorCode, int flags, Object markerObject) {
            // A non-null marker means a super call, which is rejected by throwing.
            if (markerObject != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: updateErrorScreen");
            }
            // Bit 2 marks the error code as omitted, so flags = 2 forwards null.
            if ((flags & 2) != 0) errorCode = null;
            obj.updateErrorScreen(showError, errorCode);
        }
    }
}
