/*
 * Decodes a full status reply into SocketStatusResponse and checks the typed fields: the plain
 * flags, the nullable registered flag, a peer from the map and the error object.
 */
package api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

/** A status reply of the tunnel's socket, decoded with SocketManager's Json settings. */
public class SocketStatusDecodingTest {

    @Test
    public void statusWithPeersRegisteredAndError() {
        String body = "{\"status\":\"running\",\"connected\":true,\"terminated\":false,\"tunnelIP\":\"100.89.0.2\","
                + "\"peers\":{\"7\":{\"siteId\":7,\"name\":\"office\",\"connected\":true,\"rtt\":12,\"endpoint\":\"office.example:51820\"}},"
                + "\"registered\":true,\"networkSettings\":{\"mtu\":1280,\"dns\":[\"dns.example\"]},"
                + "\"error\":{\"code\":\"SESSION_EXPIRED\",\"message\":\"Session expired\"},\"uptime\":42}";
        // Json.Default is copied and adjusted by JsonInitializer; decoding succeeds although the
        // body also carries status, tunnelIP, endpoint, networkSettings and uptime, which the test
        // never reads.
        Json json = JsonKt.Json(Json.Default, new JsonInitializer(2));
        SocketStatusResponse status = (SocketStatusResponse) json.decodeFromString(SocketStatusResponse.Companion.serializer(), body);
        assertTrue(status.connected);
        assertFalse(status.terminated);
        assertEquals(Boolean.TRUE, status.registered);
        // The map key is the string "7", while siteId inside the peer is the number 7; rtt decodes
        // as a Long.
        SocketPeer peer = (SocketPeer) status.peers.get("7");
        assertEquals(Integer.valueOf(7), peer.siteId);
        assertEquals(Long.valueOf(12), peer.rtt);
        assertEquals("office", peer.name);
        assertEquals("SESSION_EXPIRED", status.error.code);
        assertEquals("Session expired", status.error.message);
    }
}
