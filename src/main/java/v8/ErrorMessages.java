package v8;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.data.config.ApiException;
import miterel.ErrorState;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds ErrorState values for error screens, each holding an image id, a title id, a message id,
 * an action id and a null last argument. errorFor maps an API error code to the offline or generic
 * variant.
 */
public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    private ErrorMessages() {
    }

    public final ErrorState errorFor(ApiException.ErrorCode errorCode) {
        // A missing code is treated like an unknown failure and gets the generic state.
        if (errorCode == null) {
            return genericError();
        }

        // OFFLINE_OR_TIMEOUT maps to the offline state, and UNKNOWN, CLIENT_ERROR and SERVER_ERROR
        // map to the generic state. Any other constant throws NoWhenBranchMatchedException.
        switch (errorCode) {
            case OFFLINE_OR_TIMEOUT:
                return offlineError();
            case UNKNOWN:
            case CLIENT_ERROR:
            case SERVER_ERROR:
                return genericError();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final ErrorState offlineError() {
        // Each call builds a new ErrorState; the message and action ids are boxed as Integer.
        return new ErrorState(DrawableIds.offlineErrorImage, StringIds.offlineErrorTitle, Integer.valueOf(StringIds.offlineErrorMessage), Integer.valueOf(StringIds.errorAction), null);
    }

    /**
     * errorFor never returns this variant, so it is reached only through direct calls.
     */
    public final ErrorState maintenanceError() {
        return new ErrorState(DrawableIds.maintenanceErrorImage, StringIds.maintenanceErrorTitle, Integer.valueOf(StringIds.maintenanceErrorMessage), Integer.valueOf(StringIds.errorAction), null);
    }

    public final ErrorState genericError() {
        return new ErrorState(DrawableIds.genericErrorImage, StringIds.genericErrorTitle, Integer.valueOf(StringIds.genericErrorMessage), Integer.valueOf(StringIds.errorAction), null);
    }
}
