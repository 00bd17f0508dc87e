/*
 * Checks how SocketManager splits a raw reply from the tunnel's socket into a status code and a
 * body, and that a reply missing either part is refused with ResponseParseException.
 */
package api.model;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import kotlin.Pair;

import org.junit.Test;

public class SocketManagerParseTest {
    /**
     * Parsing works on bytes only, so a socket path that does not exist is enough here.
     */
    private final SocketManager manager = new SocketManager("/nonexistent/status.sock");

    private Pair parse(String reply) {
        return SocketManager.parseResponse(manager, reply.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void crlfReply() {
        Pair reply = parse("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n\r\n{\"connected\":true}\n\n{}");
        assertEquals(200, reply.getFirst());
        // Only the first blank line ends the headers; the blank line inside the body is kept as it
        // is.
        assertEquals("{\"connected\":true}\n\n{}", reply.getSecond());
    }

    @Test
    public void bareLfReply() {
        Pair reply = parse("HTTP/1.1 503 Service Unavailable\nConnection: close\n\n{}");
        assertEquals(503, reply.getFirst());
        assertEquals("{}", reply.getSecond());
    }

    @Test(expected = ResponseParseException.class)
    public void replyWithoutBlankLine() {
        parse("HTTP/1.1 200 OK\r\n{}");
    }

    @Test(expected = ResponseParseException.class)
    public void replyWithoutStatusCode() {
        // With no number after the protocol there is no status code to read.
        parse("HTTP/1.1 OK\r\n\r\n{}");
    }
}
