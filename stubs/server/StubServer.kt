// A stand-in for the app's real server, for tests and tries; not part of the app. A small HTTP/JSON
// server on 127.0.0.1 that keeps all its state in memory and answers the requests of app.api.ApiClient
// (device-code sign-in with an approval page, user, organizations, server info, tunnel clients ("olms"),
// org access checks, device metadata), with its orgs, policies and server info from stubs/server/seed.json.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom

/** Start with `StubServer(port = 0, seed = File(...)).start()`, point the app at [baseUrl], and [stop] it at the end. */
class StubServer @JvmOverloads constructor(
    private val port: Int = (System.getProperty("stub.port") ?: System.getenv("STUB_PORT") ?: "0").toInt(),
    seed: File = File(System.getProperty("stub.seed") ?: "stubs/server/seed.json"),
) {
    private class Fail(val status: Int, message: String) : Exception(message)
    private class Reply(val status: Int, val body: String, val type: String = "application/json; charset=utf-8")
    private class Request(val method: String, val path: String, val query: Map<String, String>, val body: String, val auth: String?)
    private class Route(val method: String, val path: Regex, val handle: (Request, List<String>) -> Reply)
    private class DeviceCode(val code: String, val applicationName: String, val deviceName: String?, val expiresAt: Long) {
        var email: String? = null
    }
    private class User(val userId: String, val email: String, val created: Long) {
        val username get() = email.substringBefore('@')
    }
    private class Session(val token: String, val userId: String, val created: Long) {
        var expired = false
    }
    private class Olm(val olmId: String, val secret: String, val name: String, val orgId: String, val userId: String, val token: String, val number: Int) {
        var metadata: JsonObject? = null
    }

    private val seedJson = Json.parseToJsonElement(seed.readText()).jsonObject
    private val orgs = seedJson["orgs"]!!.jsonArray.map { it.jsonObject }
    private val codes = HashMap<String, DeviceCode>()
    private val users = ArrayList<User>()
    private val sessions = HashMap<String, Session>()
    private val olms = HashMap<String, Olm>()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    private val routes = listOf(
        Route("GET", Regex("/api/v1/?")) { _, _ -> ok(buildJsonObject { put("name", "stand-in server"); put("healthy", true) }) },
        Route("POST", Regex("/api/v1/auth/device-web-auth/start")) { req, _ -> startDeviceAuth(json(req)) },
        Route("GET", Regex("/api/v1/auth/device-web-auth/poll/([^/]+)")) { _, p -> poll(p[0]) },
        Route("GET", Regex("/api/v1/user")) { req, _ -> ok(profile(user(session(req).userId)!!)) },
        Route("GET", Regex("/api/v1/user/([^/]+)/orgs")) { req, p -> userOrgs(session(req), p[0]) },
        Route("GET", Regex("/api/v1/server-info")) { _, _ -> ok(seedJson["serverInfo"]!!) },
        Route("PUT", Regex("/api/v1/org/([^/]+)/olm")) { req, p -> createOlm(session(req), p[0], json(req)) },
        Route("GET", Regex("/api/v1/org/([^/]+)/user/([^/]+)/check")) { req, p -> checkAccess(session(req), p[0], p[1]) },
        Route("POST", Regex("/api/v1/olm/([^/]+)/metadata")) { req, p -> updateMetadata(session(req), p[0], json(req)) },
        Route("POST", Regex("/api/v1/olm/register")) { req, _ -> register(olm(json(req))) },
        Route("POST", Regex("/api/v1/olm/ping")) { req, _ -> olm(json(req)).let { ok(buildJsonObject { put("ok", true) }) } },
        Route("GET", Regex("/auth/login/device")) { req, _ -> approvalPage(req.query["code"]) },
        Route("GET", Regex("/auth/device-web-auth/([^/]+)")) { _, p -> approvalPage(p[0]) },
        Route("POST", Regex("/auth/login/device")) { req, _ -> approve(form(req.body)) },
        Route("POST", Regex("/stub/expire")) { req, _ -> expire(req.query["token"]) },
    )

    fun start(): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> answer(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val req = Request(exchange.requestMethod, uri.path, form(uri.rawQuery ?: ""),
            exchange.requestBody.readBytes().decodeToString(), exchange.requestHeaders.getFirst("Authorization"))
        val matching = routes.filter { it.path.matches(req.path) }
        val route = matching.firstOrNull { it.method == req.method }
        val reply = try {
            when {
                route != null -> route.handle(req, route.path.matchEntire(req.path)!!.groupValues.drop(1))
                matching.isEmpty() -> fail(404, "Not found")
                else -> fail(405, "Method not allowed")
            }
        } catch (e: Fail) {
            fail(e.status, e.message!!)
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // The APIResponse envelope around every JSON answer.
    private fun ok(data: JsonElement, message: String = "OK") = envelope(200, data, message)

    private fun fail(status: Int, message: String) = envelope(status, JsonNull, message)

    private fun envelope(status: Int, data: JsonElement, message: String) = Reply(status, buildJsonObject {
        put("data", data)
        put("success", status == 200)
        put("error", status != 200)
        put("message", message)
        put("status", status)
    }.toString())

    private fun json(req: Request): JsonObject =
        try { Json.parseToJsonElement(req.body) as? JsonObject } catch (e: SerializationException) { null }
            ?: throw Fail(400, "Invalid JSON")

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun randomText(length: Int, alphabet: String) = String(CharArray(length) { alphabet[random.nextInt(alphabet.length)] })

    private fun user(userId: String) = users.firstOrNull { it.userId == userId }

    private fun session(req: Request): Session {
        val token = req.auth?.takeIf { it.startsWith("Bearer ") }?.substring(7)?.trim()
        val session = sessions[token] ?: throw Fail(401, "Unauthorized")
        if (session.expired) throw Fail(401, "Session expired")
        return session
    }

    private fun org(orgId: String) = orgs.firstOrNull { it.string("orgId") == orgId } ?: throw Fail(404, "Organization not found")

    private fun isOwner(org: JsonObject, email: String) = org.string("owner").equals(email, ignoreCase = true)

    private fun isMember(org: JsonObject, email: String) = isOwner(org, email) ||
        org["members"]!!.jsonArray.any { it.jsonPrimitive.content.let { m -> m == "*" || m.equals(email, ignoreCase = true) } }

    // Device codes: matched without the dash and case; gone once expired or once their token was handed out.
    private fun pendingCode(code: String?): DeviceCode? {
        val key = code?.replace("-", "")?.uppercase() ?: return null
        val found = codes[key] ?: return null
        if (System.currentTimeMillis() <= found.expiresAt) return found
        codes.remove(key)
        return null
    }

    private fun startDeviceAuth(body: JsonObject): Reply {
        val applicationName = body.string("applicationName") ?: throw Fail(400, "applicationName is required")
        val raw = randomText(8, "ABCDEFGHIJKLMNOPQRSTUVWXYZ23456789")
        val code = DeviceCode("${raw.take(4)}-${raw.drop(4)}", applicationName, body.string("deviceName"), System.currentTimeMillis() + 600_000)
        codes[raw] = code
        return ok(buildJsonObject { put("code", code.code); put("expiresInSeconds", 600) }, "Device code issued")
    }

    private fun poll(codeText: String): Reply {
        val code = pendingCode(codeText) ?: throw Fail(404, "Device code expired or not found")
        val email = code.email ?: return ok(buildJsonObject { put("verified", false); put("message", "Waiting for approval") })
        codes.remove(code.code.replace("-", ""))
        val session = Session(randomText(40, "abcdefghijklmnopqrstuvwxyz0123456789"), users.first { it.email == email }.userId, System.currentTimeMillis())
        sessions[session.token] = session
        return ok(buildJsonObject { put("verified", true); put("message", "Approved"); put("token", session.token) })
    }

    private fun profile(user: User) = buildJsonObject {
        put("userId", user.userId)
        put("email", user.email)
        put("username", user.username)
        put("name", user.username)
        put("type", "internal")
        put("twoFactorEnabled", false)
        put("emailVerified", true)
        put("serverAdmin", false)
        put("idpName", JsonNull)
        put("idpId", JsonNull)
    }

    private fun userOrgs(session: Session, userId: String): Reply {
        if (userId != session.userId) throw Fail(403, "Forbidden")
        val email = user(userId)!!.email
        val mine = orgs.filter { isMember(it, email) }
        return ok(buildJsonObject {
            putJsonArray("orgs") {
                for (org in mine) addJsonObject { put("orgId", org.string("orgId")); put("name", org.string("name")); put("isOwner", isOwner(org, email)) }
            }
            putJsonObject("pagination") { put("total", mine.size); put("limit", 1000); put("offset", 0) }
        })
    }

    private fun createOlm(session: Session, orgId: String, body: JsonObject): Reply {
        val org = org(orgId)
        if (!isMember(org, user(session.userId)!!.email)) throw Fail(403, "Not a member of this organization")
        val name = body.string("name") ?: throw Fail(400, "name is required")
        val alphabet = "abcdefghijklmnopqrstuvwxyz0123456789"
        val olm = Olm("olm_" + randomText(12, alphabet), randomText(32, alphabet), name, orgId, session.userId, session.token, olms.size + 1)
        olms[olm.olmId] = olm
        return ok(buildJsonObject { put("olmId", olm.olmId); put("secret", olm.secret) }, "Olm created")
    }

    // Access follows membership and the org's seed policies, measured against this session and the user's age.
    private fun checkAccess(session: Session, orgId: String, userId: String): Reply {
        val org = org(orgId)
        if (userId != session.userId) throw Fail(403, "Forbidden")
        val user = user(userId)!!
        val now = System.currentTimeMillis()
        val policies = org["policies"] as? JsonObject
        val twoFactor = policies?.get("requiredTwoFactor")?.jsonPrimitive?.booleanOrNull
        val maxHours = policies?.get("maxSessionLengthHours")?.jsonPrimitive?.intOrNull
        val maxDays = policies?.get("maxPasswordAgeDays")?.jsonPrimitive?.intOrNull
        val sessionHours = (now - session.created) / 3_600_000.0
        val passwordDays = (now - user.created) / 86_400_000.0
        val errors = listOfNotNull(
            "Not a member of this organization".takeUnless { isMember(org, user.email) },
            "Two-factor authentication is required".takeIf { twoFactor == true },
            "Session is longer than $maxHours hours".takeIf { maxHours != null && sessionHours > maxHours },
            "Password is older than $maxDays days".takeIf { maxDays != null && passwordDays > maxDays },
        )
        return ok(buildJsonObject {
            put("allowed", errors.isEmpty())
            errors.firstOrNull()?.let { put("error", it) }
            if (policies != null) putJsonObject("policies") {
                twoFactor?.let { put("requiredTwoFactor", it) }
                maxHours?.let { putJsonObject("maxSessionLength") { put("compliant", sessionHours <= it); put("maxSessionLengthHours", it); put("sessionAgeHours", sessionHours) } }
                maxDays?.let { putJsonObject("passwordAge") { put("compliant", passwordDays <= it); put("maxPasswordAgeDays", it); put("passwordAgeDays", passwordDays) } }
            }
        })
    }

    private fun updateMetadata(session: Session, olmId: String, body: JsonObject): Reply {
        val olm = olms[olmId] ?: throw Fail(404, "Olm not found")
        if (olm.userId != session.userId) throw Fail(403, "Forbidden")
        if (body["fingerprint"] !is JsonObject || body["postures"] !is JsonObject) throw Fail(400, "fingerprint and postures are required")
        olm.metadata = body
        return ok(buildJsonObject { put("status", "updated") }, "Metadata updated")
    }

    // The tunnel client's own credentials; it stops working once the session that created it expired.
    private fun olm(body: JsonObject): Olm {
        val olm = olms[body.string("olmId")]?.takeIf { it.secret == body.string("secret") } ?: throw Fail(401, "Invalid olm credentials")
        if (sessions[olm.token]!!.expired) throw Fail(401, "Session expired")
        return olm
    }

    private fun register(olm: Olm) = ok(buildJsonObject {
        put("olmId", olm.olmId)
        put("orgId", olm.orgId)
        put("tunnelIP", "100.89.${olm.number / 250}.${olm.number % 250 + 2}")
        putJsonArray("peers") {
            for (site in org(olm.orgId)["sites"]!!.jsonArray) addJsonObject {
                for (key in listOf("siteId", "name", "endpoint")) site.jsonObject[key]?.let { put(key, it) }
            }
        }
    }, "Registered")

    private fun expire(token: String?): Reply {
        val session = sessions[token] ?: throw Fail(404, "Session not found")
        session.expired = true
        return ok(buildJsonObject { put("expired", true) }, "Session expired")
    }

    // The web page where a person approves a device code by entering an email.
    private fun html(status: Int, title: String, body: String) = Reply(status,
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>",
        "text/html; charset=utf-8")

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun approvalPage(codeText: String?): Reply {
        val code = pendingCode(codeText)
        if (codeText != null && code == null) return html(404, "Device code expired or not found", "")
        val asker = code?.let { "<p>${escape(it.applicationName)}${it.deviceName?.let { d -> " on " + escape(d) } ?: ""} asks to sign in.</p>" } ?: ""
        return html(200, "Approve device", asker + "<form method=\"post\" action=\"/auth/login/device\">" +
            "<label>Code <input type=\"text\" name=\"code\" value=\"${escape(code?.code ?: "")}\"></label> " +
            "<label>Email <input type=\"email\" name=\"email\"></label> <button type=\"submit\">Approve</button></form>")
    }

    private fun approve(fields: Map<String, String>): Reply {
        val email = fields["email"]?.trim()
        if (email.isNullOrEmpty()) return html(400, "Email is required", "")
        val code = pendingCode(fields["code"]) ?: return html(404, "Device code expired or not found", "")
        if (users.none { it.email == email }) users.add(User("user_${users.size + 1}", email, System.currentTimeMillis()))
        code.email = email
        return html(200, "Device approved", "<p>${escape(code.code)} is signed in as ${escape(email)}. You can go back to the app.</p>")
    }
}

fun main() {
    println("listening on " + StubServer().start().baseUrl)
}
