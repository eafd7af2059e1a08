// Stand-in for the app's back end on 127.0.0.1: the REST API (Api.kt), the sign-in service's pages and the
// electronic stamp pages, with per-instance in-memory state read from seed.json.
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import jp.syteren.domain.entity.auth.ResponseUserRegistered
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

class StubServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    internal val api = Api(loadSeed())
    private val sessions = mutableMapOf<String, Int>()
    private val failures = ConcurrentLinkedQueue<Pair<String, Res>>()

    /** "METHOD /path" of every request received, oldest first. */
    val requests = ConcurrentLinkedQueue<String>()

    /** The newest app version, sent with every API answer (x-latest-version) as the real server does. */
    @Volatile var latestVersion = "2.1.0"
    /** Sent as x-can-use-digital-stamp: 1 lets a coupon be used on the electronic stamp page. */
    @Volatile var digitalStamp = 0

    /** "http://127.0.0.1:<port>/" */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): StubServer = apply { http.createContext("/", ::handle); http.start() }

    fun stop() = http.stop(0)

    /**
     * The next request whose path starts with [pathPrefix] answers [status] with {"message": message}, plus
     * {"errors": [{"field": field, "messages": [message]}]} when [field] is given.
     */
    fun failNext(pathPrefix: String, status: Int, message: String? = null, field: String? = null) {
        val msg = message ?: "error $status"
        failures += ("/" + pathPrefix.trimStart('/')) to Res(status, json(mapOf("message" to msg,
            "errors" to field?.let { listOf(mapOf("field" to it, "messages" to listOf(msg))) })))
    }

    private class Res(val status: Int, val body: String, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

    private fun handle(ex: HttpExchange) = ex.use {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} $path"
        val res = try {
            failures.firstOrNull { path.startsWith(it.first) }?.let { f -> failures.remove(f); f.second } ?: route(ex, path, form(ex.requestURI.rawQuery), ex.requestBody.readBytes().decodeToString())
        } catch (f: Fail) {
            Res(f.status, json(mapOf("message" to f.message, "errors" to f.errors)))
        } catch (e: Exception) {
            Res(500, json(mapOf("message" to e.toString())))
        }
        val bytes = res.body.toByteArray()
        ex.responseHeaders["Content-Type"] = listOf("${res.type}; charset=utf-8")
        res.headers.forEach { (k, v) -> ex.responseHeaders[k] = listOf(v) }
        ex.sendResponseHeaders(res.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun route(ex: HttpExchange, path: String, q: Map<String, String>, body: String): Res = when {
        path.startsWith("/api/") || path.startsWith("/guest/api/") -> {
            val obj = if (body.isBlank()) mutableMapOf() else
                (runCatching { norm(moshi.adapter(Any::class.java).fromJson(body)) }.getOrNull() as? Map<*, *>)?.o() ?: throw Fail(422, "不正なリクエストです")
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            Res(200, json(api.call(ex.requestMethod, path, q, obj, token)), headers = mapOf("x-latest-version" to latestVersion, "x-can-use-digital-stamp" to "$digitalStamp"))
        }
        path == "/auth/login" -> (q + form(body))["login"]?.takeIf { it.isNotBlank() }?.let { login ->
            val sid = UUID.randomUUID().toString()
            sessions[sid] = api.signIn(login).id
            Res(302, "", "text/html", mapOf("Location" to "/auth/machipass_success", "Set-Cookie" to "sid=$sid; Path=/"))
        } ?: page("サインイン", """<form method="post" action="/auth/login"><input name="login" placeholder="ID"><button>サインイン</button></form>""")
        path == "/auth/machipass_success" -> {
            val cookies = ex.requestHeaders.getFirst("Cookie").orEmpty().split(";").associate { it.trim().substringBefore("=") to it.substringAfter("=") }
            val acc = q["login"]?.takeIf { it.isNotBlank() }?.let { api.signIn(it) } ?: cookies["sid"]?.let { sessions[it] }?.let { api.accounts[it] }
            if (acc == null) Res(401, "<p>not signed in</p>", "text/html") else Res(200, "<p>OK</p>", "text/html", mapOf(
                ResponseUserRegistered.TOKEN_KEY to api.newToken(acc), ResponseUserRegistered.USER_ID_KEY to acc.id.toString(),
                ResponseUserRegistered.CHECK_REGISTERED_KEY to if (acc.registered) "1" else "0"))
        }
        path.startsWith("/stamp/") -> stamp(path.trim('/').split("/"), q)
        else -> throw Fail(404, "Not Found")
    }

    /**
     * Stamp pages /stamp/citizen, /stamp/coupon/{couponId}, /stamp/other_stamp_card/{cardId}; each links to a press URL
     * (same path + /press, with ?store_id= or ?qrcode_id=) that answers with the stamp result header. The app itself
     * then records the use through the API (citizen_service/use, qrcode/stamp/acquisition, coupons/use).
     */
    private fun stamp(seg: List<String>, q: Map<String, String>): Res {
        val base = "/" + seg.take(if (seg[1] == "citizen") 2 else 3).joinToString("/")
        if (seg.last() != "press") {
            val targets = when (seg[1]) {
                "citizen" -> api.stores.filter { it["citizen_service"] != null }.map { "?store_id=${it["id"]}" to it["name"] }
                "coupon" -> listOf("" to api.coupons.firstOrNull { it["id"].i() == seg[2].toIntOrNull() }?.get("name"))
                else -> api.qrcodes.filter { it["stamp_card_id"].i() == seg[2].toIntOrNull() }.map { "?qrcode_id=${it["id"]}" to it["check_point_name"] }
            }
            val status = if (q["completed"] == "1") "<p>押印が完了しました</p>" else q["message"]?.let { "<p>エラー: $it</p>" }.orEmpty()
            return page("スタンプ押印", status + targets.joinToString("") { (qs, name) -> """<p><a href="$base/press$qs">$name</a></p>""" })
        }
        val fields = linkedMapOf<String, Any?>("verified" to "0")
        fun fromStore(s: Obj?) { fields += mapOf("store_id" to s?.get("id"), "store_name" to s?.get("name"), "setting_place" to s?.get("floor_name"), "entry_mode" to "1") }
        when (seg[1]) {
            "citizen" -> api.stores.firstOrNull { it["id"].i() == q["store_id"].i() && it["citizen_service"] != null }.let { s ->
                fields["result_type"] = "citizenService"
                if (s != null) { fromStore(s); fields += mapOf("verified" to "1", "stamp_id" to "CS${s["id"]}", "stamp_internal_id" to s["id"], "privilege_name" to s["citizen_service"].o()["title"]) }
            }
            "coupon" -> api.coupons.firstOrNull { it["id"].i() == seg[2].toIntOrNull() }.let { c ->
                fields["result_type"] = "coupon"
                if (c != null) { fromStore(api.stores.firstOrNull { it["id"].i() == c["store_ids"].ints().firstOrNull() }); fields += mapOf("verified" to "1", "coupon_id" to c["id"], "stamp_id" to "CP${c["id"]}") }
            }
            else -> api.qrcodes.firstOrNull { it["stamp_card_id"].i() == seg[2].toIntOrNull() && (q["qrcode_id"] == null || it["id"].i() == q["qrcode_id"].i()) }.let { qr ->
                fields["result_type"] = "otherStampCard"
                if (qr != null) { fromStore(api.stores.firstOrNull { it["id"].i() == qr["store_id"].i() }); fields += mapOf("verified" to "1", "qrcode_id" to qr["id"], "token" to qr["token"], "check_point_name" to qr["check_point_name"], "stamp_id" to "QR${qr["id"]}") }
            }
        }
        val header = fields.filterValues { it != null }.entries.joinToString("; ") { (k, v) -> "$k=" + URLEncoder.encode(v.toString(), "UTF-8") }
        return Res(200, "<html><body><p>${if (fields["verified"] == "1") "押印しました" else "押印できませんでした"}</p></body></html>", "text/html", mapOf(STAMP_HEADER to header))
    }

    private fun page(title: String, body: String) = Res(200, "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body>$body</body></html>", "text/html")

    private fun loadSeed(): Obj {
        val text = listOfNotNull(System.getenv("STUB_SEED"), "stubs/server/seed.json").map(::File).firstOrNull { it.isFile }?.readText()
            ?: javaClass.getResourceAsStream("/stubserver/seed.json")?.use { it.readBytes().decodeToString() }
            ?: error("seed.json not found (looked in ./stubs/server and the class path)")
        return norm(moshi.adapter(Any::class.java).fromJson(text)).o()
    }

    companion object {
        /** The stamp result header the app reads; same prefix as the app's token header. */
        val STAMP_HEADER = ResponseUserRegistered.TOKEN_KEY.removeSuffix("token") + "stamp-result"
        private val moshi = Moshi.Builder().build()
        private fun json(v: Any?) = moshi.adapter(Any::class.java).toJson(v)
        private fun form(s: String?) = s.orEmpty().split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        /** Whole JSON numbers become Int; maps and lists become mutable. */
        private fun norm(v: Any?): Any? = when (v) {
            is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k.toString() to norm(x) }
            is List<*> -> v.mapTo(ArrayList()) { norm(it) }
            is Double -> if (v == Math.rint(v) && Math.abs(v) <= Int.MAX_VALUE) v.toInt() else v
            else -> v
        }
    }
}
