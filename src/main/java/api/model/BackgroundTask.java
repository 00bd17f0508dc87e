package api.model;

import android.util.Log;

import app.api.ApiClient;
import app.network.TunnelState;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import net.quavomex.Quavomex.PacketTunnel.GoBackend;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One coroutine body shared by three tasks, chosen by classId: 0 runs a health check on an
 * ApiClient, 1 reads status through a SocketManager, 2 disconnects a TunnelManager's tunnel. rate
 * holds that receiver, and its type must match classId or the casts fail.
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int classId;
    public final Object rate;

    public BackgroundTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.rate = obj;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with the same classId and receiver. Any classId other
        // than 0 or 1 is taken as the TunnelManager case.
        switch (this.classId) {
            case 0:
                return new BackgroundTask((ApiClient) this.rate, continuation, 0);
            case 1:
                return new BackgroundTask((SocketManager) this.rate, continuation, 1);
            default:
                return new BackgroundTask((TunnelManager) this.rate, continuation, 2);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The scope argument is not kept. Each call runs a new copy, so this instance can
                // be started again.
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            Boolean valueOf;
            int i = this.classId;
            boolean z = false;
            Object obj2 = this.rate;
            switch (i) {
                case 0:
                    // No branch suspends, so this runs once on entry and rethrows if the
                    // continuation resumed with a failure.
                    ResultKt.throwOnFailure(obj);
                    ApiClient apiClient = (ApiClient) obj2;
                    String str = (String) apiClient.baseUrl;
                    apiClient.getClass();
                    String m = ApiClient.normalizeBaseUrl(str).concat("/api/v1/");
                    Log.d("APIClient", "Checking server health: " + m);
                    HttpUrl httpUrl = HttpUrl.parse(m);
                    if (httpUrl == null) {
                        valueOf = Boolean.FALSE;
                    } else {
                        Request build = new Request.Builder().url(httpUrl).get().addHeader("Accept", "application/json").addHeader("User-Agent", (String) apiClient.userAgent).build();
                        try {
                            Response execute = ((OkHttpClient) apiClient.httpClient).newCall(build).execute();
                            try {
                                int code = execute.code();
                                // Any 2xx code counts as healthy.
                                if (200 <= code && code < 300) {
                                    z = true;
                                }
                                // 401 and 403 also count as healthy, because the server is
                                // reachable and only refused the credentials.
                                boolean z2 = z || code == 401 || code == 403;
                                Log.d("APIClient", "Health check result: " + code + ", healthy: " + z2);
                                valueOf = Boolean.valueOf(z2);
                                CloseableKt.closeFinally(execute, null);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    CloseableKt.closeFinally(execute, th);
                                    throw th2;
                                }
                            }
                        } catch (Exception e) {
                            // Any Exception from building the call or executing it gives false
                            // rather than propagating.
                            Log.e("APIClient", "Health check failed: " + e.getMessage());
                            valueOf = Boolean.FALSE;
                        }
                    }
                    return valueOf;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    SocketManager socketManager = (SocketManager) obj2;
                    // This is checked before connecting so that an absent socket file fails as
                    // MissingSocketException rather than as a connect error.
                    if (!new File(socketManager.socketPath).exists()) {
                        throw new MissingSocketException(1);
                    }
                    // Connection: close, together with shutdownOutput in exchange, makes the
                    // server end the stream, and that end stops the read loop.
                    String str2 = "GET /status HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n";
                    Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
                    Charset charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                    byte[] bytes = str2.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    Pair parseResponse = SocketManager.parseResponse(socketManager, SocketManager.exchange(socketManager, bytes));
                    int intValue = ((Number) parseResponse.getFirst()).intValue();
                    String str3 = (String) parseResponse.getSecond();
                    // Only exactly 200 is accepted. Any other code, 204 included, raises
                    // SocketStatusException carrying the body.
                    if (intValue != 200) {
                        throw new SocketStatusException(intValue, str3);
                    }
                    Json json = socketManager.json;
                    json.getClass();
                    try {
                        return json.decodeFromString(SocketStatusResponse.Companion.serializer(), str3);
                    } catch (Exception e2) {
                        Log.e("SocketManager", "JSON decode error: " + e2.getMessage());
                        // The whole body goes to the log when decoding fails.
                        Log.e("SocketManager", "Failed to decode body: " + str3);
                        throw new SocketParseException(e2);
                    }
                default:
                    ResultKt.throwOnFailure(obj);
                    TunnelManager tunnelManager = (TunnelManager) obj2;
                    TunnelInstance tunnelInstance = tunnelManager.instance;
                    Object disconnectResult = null;
                    // With no instance, only a warning is logged and the int returned by Log.w
                    // becomes the result. With an instance but no backend, the result is null.
                    if (tunnelInstance != null) {
                        GoBackend goBackend = tunnelManager.backend;
                        if (goBackend != null) {
                            Intrinsics.checkNotNull(tunnelInstance);
                            disconnectResult = goBackend.setState(null, TunnelState.DOWN, null, tunnelInstance);
                        }
                    } else {
                        tunnelManager.getClass();
                        disconnectResult = Integer.valueOf(Log.w("TunnelManager", "No tunnel instance to disconnect"));
                    }
                    return disconnectResult;
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws, so this outer throw is never reached. It only ends
            // the block for the type checker.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
