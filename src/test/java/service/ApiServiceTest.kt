/*
 * Checks that ApiService.callService retries a call that throws NetworkException but lets an
 * HttpError through at once.
 */
package service

import api.model.HttpError
import api.model.NetworkException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ApiServiceTest {
    private fun call(service: ApiService) = runBlocking {
        suspendCoroutineUninterceptedOrReturn<Any?> { ApiService.callService(service, it) }
    }

    @Test
    fun retriesNetworkFailuresOnly() {
        var calls = 0
        // The block throws on calls 1 and 2 and returns on call 3, so there are three calls; the
        // HttpError case must stop after one.
        assertEquals("ok", call(ApiService { if (++calls < 3) throw NetworkException(IOException("down")) else "ok" }))
        assertEquals(3, calls)
        calls = 0
        assertThrows(HttpError::class.java) { call(ApiService { calls++; throw HttpError(401, null) }) }
        assertEquals(1, calls)
    }
}
