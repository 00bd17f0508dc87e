// Part of the Android host stand-in (Robolectric) for tests and the start command, not of the app. Robolectric's
// android.net.LocalSocket cannot connect, so this shadow connects it to a Unix-domain socket in the file system
// through the JDK (SocketChannel with UnixDomainSocketAddress). Registered in src/test/resources/robolectric.properties.
package stubs.host;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.util.Timer;
import java.util.TimerTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Shadows the calls the app makes: connect, setSoTimeout, the two streams, shutdownOutput and close. */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    // Closes a channel whose read outlasts the timeout, which ends the blocked read.
    private static final Timer ALARMS = new Timer("LocalSocket read timeouts", true);

    private SocketChannel channel;
    private int timeoutMillis;
    private volatile boolean timedOut;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (channel != null) throw new IOException("already connected");
        // Only FILESYSTEM addresses connect here, unlike Android's LocalSocket, which also
        // connects addresses in the ABSTRACT and RESERVED namespaces.
        if (endpoint.getNamespace() != LocalSocketAddress.Namespace.FILESYSTEM) {
            throw new IOException("only FILESYSTEM local sockets are supported by this host");
        }
        channel = SocketChannel.open(UnixDomainSocketAddress.of(endpoint.getName()));
    }

    @Implementation
    protected void setSoTimeout(int timeout) {
        timeoutMillis = timeout;
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return Channels.newOutputStream(connected());
    }

    @Implementation
    protected void shutdownOutput() throws IOException {
        connected().shutdownOutput();
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        SocketChannel socket = connected();
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] bytes, int offset, int length) throws IOException {
                if (timedOut) throw new SocketTimeoutException("read timed out");
                TimerTask alarm = null;
                if (timeoutMillis > 0) {
                    alarm = new TimerTask() {
                        @Override
                        public void run() {
                            // A timeout closes the channel, and every later read then throws at
                            // once, so the socket cannot be used again; on Android, a read timeout
                            // leaves the socket open.
                            timedOut = true;
                            try {
                                socket.close();
                            } catch (IOException ignored) {
                                // the read ends either way
                            }
                        }
                    };
                    ALARMS.schedule(alarm, timeoutMillis);
                }
                try {
                    return socket.read(ByteBuffer.wrap(bytes, offset, length));
                } catch (AsynchronousCloseException e) {
                    if (timedOut) throw new SocketTimeoutException("read timed out after " + timeoutMillis + " ms");
                    throw e;
                } finally {
                    if (alarm != null) alarm.cancel();
                }
            }
        };
    }

    @Implementation
    protected void close() throws IOException {
        if (channel != null) channel.close();
    }

    private SocketChannel connected() throws IOException {
        if (channel == null) throw new IOException("not connected");
        return channel;
    }
}
