/*
 * Checks the message an HttpError gives: a fixed phrase for each status code it knows, a generic
 * phrase carrying the number for any other code, and the server's own text whenever one is sent.
 */
package api.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiExceptionTest {

    @Test
    public void httpErrorMessages() {
        assertEquals("Unauthorized", new HttpError(401, null).getMessage());
        assertEquals("Not found", new HttpError(404, null).getMessage());
        assertEquals("Rate limit exceeded", new HttpError(429, null).getMessage());
        // An empty server message counts as none, so the code's own text is used.
        assertEquals("Internal server error", new HttpError(500, "").getMessage());
        assertEquals("HTTP error 418", new HttpError(418, null).getMessage());
        // A message sent by the server wins over the code's text.
        assertEquals("Session expired", new HttpError(401, "Session expired").getMessage());
    }
}
