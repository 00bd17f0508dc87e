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

    /**
     * The path is used in the filesystem namespace. It is also checked for existence before any
     * connect.
     */
    public final String socketPath;
    public final Json json;

    public SocketManager(String str) {
        this.socketPath = str;
        this.json = JsonKt.Json(Json.Default, new JsonInitializer(2));
    }

    /**
     * Splits the head from the body at the first blank line, preferring CRLF and falling back to
     * bare LF. The status code is the second space-separated token of the first line. Example:
     * "HTTP/1.1 200 OK\r\n\r\n{}" gives (200, "{}"). The body is returned as-is, and any malformed
     * head throws ResponseParseException.
     */
    public static final Pair parseResponse(SocketManager socketManager, byte[] bArr) throws ResponseParseException {
        String str;
        socketManager.getClass();
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String str2 = new String(bArr, charset);
        if (!StringsKt.contains(str2, "\r\n\r\n", false)) {
            str = "\n\n";
        } else {
            str = "\r\n\r\n";
        }
        // The limit of 2 keeps blank lines inside the body intact.
        List list = StringsKt.split(str2, new String[]{str}, false, 2);
        if (list.size() < 2) {
            throw new ResponseParseException(1);
        }
        String str3 = (String) list.get(0);
        String str4 = (String) list.get(1);
        List lines = StringsKt.lines(str3);
        String str5 = (String) (lines.isEmpty() ? null : lines.get(0));
        if (str5 == null) {
            throw new ResponseParseException(1);
        }
        List split = StringsKt.split(str5, new String[]{" "}, false, 0);
        if (split.size() < 2) {
            throw new ResponseParseException(1);
        }
        Integer intOrNull = StringsKt.toIntOrNull((String) split.get(1));
        if (intOrNull != null) {
            return new Pair(intOrNull, str4);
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
        // Runs on the IO dispatcher because exchange blocks on socket reads.
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        return BuildersKt.withContext(coroutineDispatcher, new BackgroundTask(this, null, 1), continuation);
    }

    /**
     * Sends the whole request, half-closes, and reads until EOF. The 5000 ms timeout is set after
     * connect and applies to each read, not to the total. Every failure is wrapped in
     * SocketIOException, and close errors are ignored.
     */
    public static final byte[] exchange(SocketManager socketManager, byte[] bArr) throws SocketIOException {
        socketManager.getClass();
        LocalSocket localSocket = new LocalSocket();
        try {
            localSocket.connect(new LocalSocketAddress(socketManager.socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
            localSocket.setSoTimeout(5000);
            localSocket.getOutputStream().write(bArr);
            localSocket.getOutputStream().flush();
            // Half-closing signals that the request is complete while the read side stays open for
            // the reply.
            localSocket.shutdownOutput();
            InputStream inputStream = localSocket.getInputStream();
            byte[] bArr2 = new byte[4096];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(bArr2);
                if (read == -1) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                    return byteArray;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
            }
        } catch (Exception e) {
            throw new SocketIOException(e);
        } finally {
            try {
                localSocket.close();
            } catch (Exception unused) {
            }
        }
    }
}
