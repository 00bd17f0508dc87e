/*
 * Checks that the Json instance built by the app's JsonInitializer decodes reply bodies into the
 * API model classes. The cases are a user profile inside the generic APIResponse envelope, an
 * organization list with pagination, an access check with nested policy objects, and a body
 * missing a required field. Each test decodes a literal JSON string with the class's generated
 * serializer and asserts on the decoded fields.
 */
package api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

/** API reply bodies decoded with the app's Json settings. */
public class ApiDecodingTest {
    /**
     * Starts from Json.Default and applies JsonInitializer's changes, so the tests decode with the
     * same settings as the app.
     */
    private final Json json = JsonKt.Json(Json.Default, new JsonInitializer(2));

    @Test
    public void envelopeWrapsUserProfile() {
        String body = "{\"data\":{\"userId\":\"user_1\",\"email\":\"ann@example.org\",\"username\":\"ann\",\"name\":null,"
                + "\"type\":\"internal\",\"twoFactorEnabled\":false,\"emailVerified\":true,\"serverAdmin\":false,\"idpName\":null,"
                + "\"idpId\":null},\"success\":true,\"error\":false,\"message\":\"ok\",\"status\":200}";
        // APIResponse is generic, so its serializer takes the serializer for data.
        // decodeFromString returns Object here, so the result is cast.
        APIResponse response = (APIResponse) json.decodeFromString(APIResponse.Companion.serializer(UserProfile.Companion.serializer()), body);
        UserProfile user = (UserProfile) response.data;
        assertEquals("user_1", user.userId);
        assertEquals("ann@example.org", user.email);
        assertEquals("ann", user.username);
        assertEquals(Boolean.TRUE, user.emailVerified);
        // An explicit JSON null decodes to a Java null for a nullable field.
        assertNull(user.idpId);
        assertEquals(Integer.valueOf(200), response.status);
        assertEquals(Boolean.TRUE, response.success);
    }

    @Test
    public void orgListWithPagination() {
        String body = "{\"orgs\":[{\"orgId\":\"org_a\",\"name\":\"Alpha\",\"isOwner\":true},{\"orgId\":\"org_b\",\"name\":\"Beta\"}],"
                + "\"pagination\":{\"total\":2,\"limit\":1000,\"offset\":0}}";
        ListUserOrgsResponse response = (ListUserOrgsResponse) json.decodeFromString(ListUserOrgsResponse.Companion.serializer(), body);
        List orgs = response.orgs;
        assertEquals(2, orgs.size());
        assertEquals("Alpha", ((Organization) orgs.get(0)).name);
        assertEquals(Boolean.TRUE, ((Organization) orgs.get(0)).isOwner);
        // The second org has no isOwner key, so the field keeps its default, null, and decoding
        // does not fail.
        assertNull(((Organization) orgs.get(1)).isOwner);
        assertEquals(Integer.valueOf(2), response.pagination.total);
        assertEquals(Integer.valueOf(1000), response.pagination.limit);
    }

    @Test
    public void accessCheckWithPolicies() {
        String body = "{\"allowed\":false,\"error\":\"Session too old\",\"policies\":{\"requiredTwoFactor\":true,"
                + "\"maxSessionLength\":{\"compliant\":false,\"maxSessionLengthHours\":8,\"sessionAgeHours\":9.5},"
                + "\"passwordAge\":{\"compliant\":true,\"maxPasswordAgeDays\":90,\"passwordAgeDays\":3.0}}}";
        CheckOrgUserAccessResponse response = (CheckOrgUserAccessResponse) json.decodeFromString(CheckOrgUserAccessResponse.Companion.serializer(), body);
        assertFalse(response.allowed);
        assertEquals("Session too old", response.error);
        assertEquals(Boolean.TRUE, response.policies.requiredTwoFactor);
        assertEquals(8, response.policies.maxSessionLength.maxSessionLengthHours);
        // sessionAgeHours carries a fraction, 9.5, compared with zero tolerance.
        assertEquals(9.5, response.policies.maxSessionLength.sessionAgeHours, 0.0);
        assertTrue(response.policies.passwordAge.compliant);
        assertEquals(90, response.policies.passwordAge.maxPasswordAgeDays);
    }

    @Test
    public void missingRequiredFieldFails() {
        try {
            // The body lacks both allowed and policies. Only allowed is reported missing, which
            // shows that policies may be left out and allowed may not.
            json.decodeFromString(CheckOrgUserAccessResponse.Companion.serializer(), "{\"error\":\"denied\"}");
            fail();
        } catch (MissingFieldException e) {
            // MissingFieldException lists every missing required field, so a list of exactly
            // allowed means no other required field was absent.
            assertEquals(List.of("allowed"), e.getMissingFields());
        }
    }
}
