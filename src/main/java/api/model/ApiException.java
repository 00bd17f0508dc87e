/*
 * Turns each failure kind into a user-facing message by running getMessage through a chain of
 * instanceof checks on the concrete subtype. getMessage is final, so subclasses supply only data
 * (server text, status code, wrapped error) and cannot change the wording.
 */
package api.model;

import kotlin.NoWhenBranchMatchedException;

public abstract class ApiException extends RuntimeException {
    public final String getMessage() {
        String message;
        if (this instanceof InvalidUrlException) {
            return "Invalid URL";
        }
        if (this instanceof InvalidResponseException) {
            return "Invalid response from server";
        }
        if (this instanceof HttpError) {
            HttpError httpError = (HttpError) this;
            // A message sent by the server takes precedence over the status code text
            String serverMessage = httpError.errorMessage;
            // An empty server message is treated like a missing one and falls through to the
            // status code text.
            if (serverMessage != null && serverMessage.length() != 0) {
                return serverMessage;
            }
            int statusCode = httpError.statusCode;
            // 403 reuses the 401 text. Codes other than 401, 403, 404, 429 and 500 go through
            // string concatenation with the "HTTP error " prefix.
            if (statusCode == 401) {
                message = "Unauthorized";
            } else if (statusCode != 429) {
                if (statusCode == 500) {
                    return "Internal server error";
                }
                if (statusCode != 403) {
                    // For example, a status of 502 yields "HTTP error 502".
                    return statusCode != 404 ? "HTTP error " + statusCode : "Not found";
                }
                message = "Unauthorized";
            } else {
                message = "Rate limit exceeded";
            }
            return message;
        }
        if (this instanceof NetworkException) {
            // The wrapped error's localized message is returned as is, with no prefix, so it can
            // be null if that throwable has no message.
            return ((NetworkException) this).error.getLocalizedMessage();
        }
        if (this instanceof DecodingError) {
            return "Failed to decode response: " + ((DecodingError) this).error.getLocalizedMessage();
        }
        // Reached only by a subclass outside the five checked above, so adding a subtype needs a
        // new branch here.
        throw new NoWhenBranchMatchedException();
    }
}
