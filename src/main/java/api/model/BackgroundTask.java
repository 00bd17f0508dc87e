/*
 * Runs blocking work for three owners inside one suspend lambda: an HTTP health probe, a status
 * read over a local socket and a tunnel disconnect. A coroutine builder calls invoke, which makes
 * a fresh copy through create with the new continuation and runs invokeSuspend on it directly.
 * invokeSuspend finishes in one pass with no suspension point, acting only on receiver's state.
 * Checked exceptions from any branch leave unchanged through rethrowUnchecked.
 */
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
import okhttp3.Request;
import okhttp3.Response;

/**
 * One coroutine body shared by three tasks, chosen by classId: 0 runs a health check on an
 * ApiClient, 1 reads status through a SocketManager, 2 disconnects a TunnelManager's tunnel. receiver
 * holds that object, and its type must match classId or the casts fail.
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int classId;
    public final Object receiver;

    public BackgroundTask(Object receiver, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object scope, Continuation continuation) {
        // The copy keeps classId and receiver but binds the new continuation; every id other than
        // 0 and 1 falls to the default branch and is treated as the tunnel task.
        switch (this.classId) {
            case 0:
                return new BackgroundTask((ApiClient) this.receiver, continuation, 0);
            case 1:
                return new BackgroundTask((SocketManager) this.receiver, continuation, 1);
            default:
                return new BackgroundTask((TunnelManager) this.receiver, continuation, 2);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The three branches are identical: each builds a fresh instance through create and runs
        // it with Unit as the resume value.
        switch (this.classId) {
            case 0:
                return ((BackgroundTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackgroundTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object resumeResult) {
        try {
            Boolean healthResult;
            int id = this.classId;
            boolean successful = false;
            Object target = this.receiver;
            switch (id) {
                case 0:
                    // Rethrows a failure carried in the resume value before any network work
                    // starts.
                    ResultKt.throwOnFailure(resumeResult);
                    ApiClient apiClient = (ApiClient) target;
                    String baseUrl = apiClient.baseUrl;
                    apiClient.getClass();
                    // The probe address is the base URL as normalized by ApiClient with the
                    // versioned API path appended.
                    String url = ApiClient.normalizeBaseUrl(baseUrl).concat("/api/v1/");
                    Log.d("APIClient", "Checking server health: " + url);
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    // HttpUrl.parse returns null for a malformed address, so a bad base URL
                    // reports unhealthy instead of throwing.
                    if (httpUrl == null) {
                        healthResult = Boolean.FALSE;
                    } else {
                        Request request = new Request.Builder().url(httpUrl).get().addHeader("Accept", "application/json").addHeader("User-Agent", apiClient.userAgent).build();
                        try {
                            // execute blocks the current thread until the response arrives, so the
                            // caller chooses the thread this runs on.
                            Response response = apiClient.httpClient.newCall(request).execute();
                            try {
                                int code = response.code();
                                if (200 <= code && code < 300) {
                                    successful = true;
                                }
                                // Auth refusals still count as reachable: 204, 401 and 403 give
                                // true, while 404 or 500 give false.
                                boolean reachable = successful || code == 401 || code == 403;
                                Log.d("APIClient", "Health check result: " + code + ", healthy: " + reachable);
                                healthResult = Boolean.valueOf(reachable);
                                // The response is closed here on success and in the catch below on
                                // failure, so its connection is released on both paths.
                                CloseableKt.closeFinally(response, null);
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } catch (Throwable rethrown) {
                                    CloseableKt.closeFinally(response, error);
                                    throw rethrown;
                                }
                            }
                        } catch (Exception e) {
                            // Any Exception from the call or from the close-and-rethrow path
                            // becomes false instead of propagating.
                            Log.e("APIClient", "Health check failed: " + e.getMessage());
                            healthResult = Boolean.FALSE;
                        }
                    }
                    return healthResult;
                case 1:
                    ResultKt.throwOnFailure(resumeResult);
                    SocketManager socketManager = (SocketManager) target;
                    // Fails before opening a connection when the socket file is absent.
                    if (!new File(socketManager.socketPath).exists()) {
                        throw new MissingSocketException(1);
                    }
                    // The request asks the peer to close after replying, which suits exchange
                    // reading until end of stream.
                    String requestText = "GET /status HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n";
                    Intrinsics.checkNotNullExpressionValue(requestText, "toString(...)");
                    Charset charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                    byte[] bytes = requestText.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    // exchange performs the socket round trip; parseResponse turns the raw bytes
                    // into a status code and body pair.
                    Pair reply = SocketManager.parseResponse(socketManager, SocketManager.exchange(socketManager, bytes));
                    int statusCode = ((Number) reply.getFirst()).intValue();
                    String body = (String) reply.getSecond();
                    // Any status other than 200, including other 2xx codes, throws with the code
                    // and body.
                    if (statusCode != 200) {
                        throw new SocketStatusException(statusCode, body);
                    }
                    Json json = socketManager.json;
                    json.getClass();
                    try {
                        // On a decode failure the error and the full body are logged before the
                        // cause is wrapped in SocketParseException.
                        return json.decodeFromString(SocketStatusResponse.Companion.serializer(), body);
                    } catch (Exception decodeError) {
                        Log.e("SocketManager", "JSON decode error: " + decodeError.getMessage());
                        Log.e("SocketManager", "Failed to decode body: " + body);
                        throw new SocketParseException(decodeError);
                    }
                default:
                    ResultKt.throwOnFailure(resumeResult);
                    TunnelManager tunnelManager = (TunnelManager) target;
                    TunnelInstance tunnelInstance = tunnelManager.instance;
                    Object disconnectResult = null;
                    // With an instance present but no backend, nothing is called and the result
                    // stays null.
                    if (tunnelInstance != null) {
                        GoBackend goBackend = tunnelManager.backend;
                        if (goBackend != null) {
                            Intrinsics.checkNotNull(tunnelInstance);
                            // Asks the backend to move this instance to DOWN; whatever setState
                            // returns becomes the task result.
                            disconnectResult = goBackend.setState(null, TunnelState.DOWN, null, tunnelInstance);
                        }
                    } else {
                        tunnelManager.getClass();
                        // With no instance the result is the boxed int returned by Log.w rather
                        // than a tunnel result.
                        disconnectResult = Integer.valueOf(Log.w("TunnelManager", "No tunnel instance to disconnect"));
                    }
                    return disconnectResult;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown as is, so callers see the original
            // exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
