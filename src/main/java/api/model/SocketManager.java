/*
 * Exchanges one HTTP/1.1 request with a local server over a filesystem-path Unix socket.
 * fetchStatus moves the work to the IO dispatcher, where BackgroundTask checks the socket file and
 * builds a GET /status request. exchange writes the request and reads until end of stream,
 * parseResponse splits the raw reply into status code and body, and json decodes the body. Each
 * call opens and closes its own socket, so only socketPath and json persist between calls.
 */
package api.model;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Low-level HTTP/1.1 client over a Unix domain socket.
 */
public final class SocketManager {

    public final String socketPath;
    public final Json json;

    public SocketManager(String socketPath) {
        this.socketPath = socketPath;
        // The decoder starts from Json.Default with the settings applied by JsonInitializer.
        this.json = JsonKt.Json(Json.Default, new JsonInitializer(2));
    }

    public static final Pair parseResponse(SocketManager socketManager, byte[] raw) throws ResponseParseException {
        String separator;
        socketManager.getClass();
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        // The whole reply is decoded as UTF-8 before splitting; malformed bytes are replaced
        // rather than rejected.
        String text = new String(raw, charset);
        // A CRLF blank line is preferred; a reply such as a status line followed by two bare
        // newlines is split on the LF form instead.
        if (!StringsKt.contains(text, "\r\n\r\n", false)) {
            separator = "\n\n";
        } else {
            separator = "\r\n\r\n";
        }
        // A limit of 2 splits only at the first separator, so blank lines inside the body stay in
        // the body.
        List parts = StringsKt.split(text, new String[]{separator}, false, 2);
        if (parts.size() < 2) {
            throw new ResponseParseException(1);
        }
        String head = (String) parts.get(0);
        String body = (String) parts.get(1);
        List lines = StringsKt.lines(head);
        // An empty head still yields one empty line, which then fails the field-count check below.
        String statusLine = (String) (lines.isEmpty() ? null : lines.get(0));
        if (statusLine == null) {
            throw new ResponseParseException(1);
        }
        // Example: "HTTP/1.1 200 OK" splits into three fields and gives status 200; a non-numeric
        // second field makes toIntOrNull return null, which throws.
        List fields = StringsKt.split(statusLine, new String[]{" "}, false, 0);
        if (fields.size() < 2) {
            throw new ResponseParseException(1);
        }
        Integer intOrNull = StringsKt.toIntOrNull((String) fields.get(1));
        if (intOrNull != null) {
            return new Pair(intOrNull, body);
        }
        throw new ResponseParseException(1);
    }

    /**
     * Reads current server status over the Unix domain socket.
     *
     * @throws MissingSocketException   when the socket file is missing
     * @throws SocketIOException        on connect/write/read failure
     * @throws ResponseParseException   when the raw HTTP response cannot be parsed
     * @throws SocketStatusException    on non-200 status codes
     * @throws SocketParseException     when JSON decoding fails
     */
    public final Object fetchStatus(Continuation continuation) {
        // The blocking socket work runs on the IO dispatcher; withContext returns the decoded
        // status or the coroutine suspension marker.
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        return BuildersKt.withContext(coroutineDispatcher, new BackgroundTask(this, null, 1), continuation);
    }

    public static final byte[] exchange(SocketManager socketManager, byte[] request) throws SocketIOException {
        socketManager.getClass();
        LocalSocket localSocket = new LocalSocket();
        try {
            // Connects by filesystem path, the same path whose file BackgroundTask checks first.
            localSocket.connect(new LocalSocketAddress(socketManager.socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
            // Each blocking read waits at most 5000 ms; a timeout ends up wrapped as
            // SocketIOException.
            localSocket.setSoTimeout(5000);
            localSocket.getOutputStream().write(request);
            localSocket.getOutputStream().flush();
            // Half-closing the output marks the request as complete while the reply can still be
            // read.
            localSocket.shutdownOutput();
            InputStream inputStream = localSocket.getInputStream();
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                // Reads in 4096-byte chunks until -1 at end of stream, buffering the whole reply
                // in memory.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                    return byteArray;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any failure during connect, write or read is wrapped with its cause.
            throw new SocketIOException(e);
        } finally {
            try {
                // Errors from close are ignored, so they never replace the returned bytes or the
                // wrapped exception.
                localSocket.close();
            } catch (Exception unused) {
            }
        }
    }
}
