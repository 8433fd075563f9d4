/*
 * Stands in for the shop's servers that the app calls at fixed addresses, so that no run or test
 * reaches the real hosts:
 *  - the shop API        https://www.cardshop.example/api/v8/          (data/remote/RemoteService)
 *  - Flash designs       https://www.cardshop.example/flash/v2/        (data/remote/flash)
 *  - Flash image upload  https://upload.cardshop.example/flash/v2/     (data/remote/flashupload)
 *  - editor fonts        https://www.cardmaker.example/editor/html5/media/data/fonts.json; the files
 *                        it names, https://www.cardshop.example/editor/html5/media/fonts/… (copies
 *                        of fonts in src/main/assets/fonts)
 *  - pictures            https://www.cardshop.example/media/… (plain one-colour placeholders)
 *  - text completions    https://api.openai.com/v1/completions         (a plain stand-in, no model)
 * It serves HTTPS on 127.0.0.1:443 (the test JVM maps the host names there through
 * -Djdk.net.hosts.file=stubs/server/hosts). The catalogue comes from stubs/server/catalog.json;
 * accounts, tokens, favourites, saved designs, uploads and baskets are kept in memory while it
 * runs, and every answer is computed from the request and that state.
 *
 * System properties:
 *  stubserver.keystore           PKCS12 key store of the server certificate; default: the folder of
 *                                javax.net.ssl.trustStore + stub-server.p12, else target/stub-server.p12
 *  stubserver.keystore.password  default changeit (alias: any single key entry)
 *  stubserver.catalog            path of catalog.json; default stubs/server/catalog.json from the
 *                                working folder or one of its parents
 *  stubserver.port               default 443
 *  stubserver.wait               seconds to wait for the port while another (untrusted) instance
 *                                holds it; default 300
 */
package com.lorlavik.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object StubServer {

    const val SHOP = "https://www.cardshop.example"
    const val UPLOAD = "https://upload.cardshop.example"

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()

    @Volatile
    private var server: HttpsServer? = null

    /** The loopback address it listens on (stubserver.host), as the hosts file maps the names. */
    private val host: String get() = System.getProperty("stubserver.host", "127.0.0.1")

    /** Port the server listens on (or found in use by a trusted instance). */
    @JvmStatic
    val port: Int
        get() = Integer.getInteger("stubserver.port", 443)

    /**
     * Starts the server once per JVM; later calls return at once. Called from a Robolectric sandbox
     * it starts the copy of the system class loader, so every sandbox shares one server and one
     * state, and the server code is not instrumented. When the port is held by a server this JVM
     * trusts (another run of this one), that one is used; otherwise it waits for the port.
     */
    @JvmStatic
    fun ensureStarted() {
        val system = ClassLoader.getSystemClassLoader()
        if (StubServer::class.java.classLoader !== system) {
            val other = try {
                Class.forName(StubServer::class.java.name, true, system)
            } catch (e: ClassNotFoundException) {
                null
            }
            if (other != null && other !== StubServer::class.java) {
                other.getMethod("ensureStarted").invoke(null)
                return
            }
        }
        startHere()
    }

    @JvmStatic
    fun main(args: Array<String>) {
        startHere()
        println(
            if (server != null) "stub server on https://$host:$port (catalog ${catalogFile()})"
            else "port $port is already served by a stub server this JVM trusts"
        )
    }

    @Synchronized
    private fun startHere() {
        if (server != null) return
        val context = sslContext()
        val deadline = System.currentTimeMillis() + 1000L * Integer.getInteger("stubserver.wait", 300)
        while (true) {
            try {
                val s = HttpsServer.create(InetSocketAddress(InetAddress.getByName(host), port), 64)
                s.httpsConfigurator = HttpsConfigurator(context)
                val st = State(loadCatalog())
                s.createContext("/") { exchange -> handle(st, exchange) }
                s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
                s.start()
                server = s
                return
            } catch (e: BindException) {
                if (trustedInstanceRunning()) return
                if (System.currentTimeMillis() > deadline) throw IllegalStateException("port $port stays in use", e)
                System.err.println("stub server: port $port in use by another instance, waiting")
                Thread.sleep(1000)
            }
        }
    }

    private fun trustedInstanceRunning(): Boolean = try {
        (SSLSocketFactory.getDefault().createSocket(host, port) as SSLSocket).use { socket ->
            socket.soTimeout = 5000
            socket.startHandshake()
            socket.outputStream.write("GET /__stubserver HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n".toByteArray())
            socket.outputStream.flush()
            val status = socket.inputStream.bufferedReader().readLine() ?: ""
            status.contains(" 200")
        }
    } catch (e: Exception) {
        false
    }

    private fun keyStoreFile(): File {
        System.getProperty("stubserver.keystore")?.let { return File(it) }
        System.getProperty("javax.net.ssl.trustStore")?.let { trust ->
            val candidate = File(File(trust).absoluteFile.parentFile, "stub-server.p12")
            if (candidate.isFile) return candidate
        }
        return File("target/stub-server.p12")
    }

    private fun sslContext(): SSLContext {
        val password = System.getProperty("stubserver.keystore.password", "changeit").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(keyStoreFile()).use { keyStore.load(it, password) }
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE")
        kmf.init(keyStore, password)
        // The JDK's own TLS: Robolectric may have put Conscrypt first among the JVM's providers.
        return SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
    }

    private fun catalogFile(): File =
        System.getProperty("stubserver.catalog")?.let { File(it) } ?: projectFile("stubs/server/catalog.json")

    /** A file of the project, found from the working folder or one of its parents. */
    private fun projectFile(path: String): File {
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val candidate = File(dir, path)
            if (candidate.isFile) return candidate
            dir = dir.parentFile
        }
        return File(path)
    }

    private fun loadCatalog(): JsonObject {
        val file = catalogFile()
        if (file.isFile) return file.reader(UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        val resource = StubServer::class.java.getResourceAsStream("/catalog.json")
            ?: throw IllegalStateException("catalog not found: $file")
        return resource.reader(UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }

    // ------------------------------------------------------------------ requests and answers

    class Reply(val code: Int, val body: ByteArray, val type: String)

    private class HttpError(val code: Int, val error: String, val description: String) : Exception(description)

    class Request(
        val method: String,
        val host: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray
    ) {
        fun header(name: String): String? = headers[name.lowercase(Locale.ROOT)]
        fun json(): JsonObject = try {
            JsonParser.parseString(String(body, UTF_8)).asJsonObject
        } catch (e: Exception) {
            throw HttpError(400, "invalid_request", "Corps JSON attendu")
        }
    }

    private fun handle(state: State, exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase(Locale.ROOT) to v.first() }
            val request = Request(
                exchange.requestMethod.uppercase(Locale.ROOT),
                (headers["host"] ?: "").substringBefore(':').lowercase(Locale.ROOT),
                uri.rawPath,
                parseQuery(uri.rawQuery),
                headers,
                exchange.requestBody.readAllBytes()
            )
            synchronized(state) { route(state, request) }
        } catch (e: HttpError) {
            json(e.code, JsonObject().apply {
                addProperty("error", e.error)
                addProperty("error_description", e.description)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, JsonObject().apply {
                addProperty("error", "server_error")
                addProperty("error_description", e.toString())
            })
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        } ?: emptyMap()

    private fun decode(s: String) = URLDecoder.decode(s, UTF_8)
    private fun encode(s: String) = URLEncoder.encode(s, UTF_8).replace("+", "%20")

    private fun json(code: Int, element: JsonElement) =
        Reply(code, gson.toJson(element).toByteArray(UTF_8), "application/json; charset=utf-8")

    private fun ok(element: JsonElement) = json(200, element)

    private fun xml(code: Int, text: String) = Reply(code, text.toByteArray(UTF_8), "application/xml; charset=utf-8")

    private fun route(state: State, r: Request): Reply {
        if (r.path == "/__stubserver") return Reply(200, "stub server".toByteArray(), "text/plain")
        return when {
            r.host == "api.openai.com" && r.path.startsWith("/v1/") -> state.openAi(r, r.path.removePrefix("/v1/"))
            r.host == "www.cardmaker.example" && r.path == "/editor/html5/media/data/fonts.json" ->
                if (r.method == "GET") ok(state.catalog.getAsJsonArray("fonts")) else notAllowed()
            r.host == "upload.cardshop.example" && r.path.startsWith("/flash/v2/") ->
                state.upload(r, r.path.removePrefix("/flash/v2/").split('/'))
            r.path.startsWith("/media/") -> if (r.method == "GET") placeholder(r.path) else notAllowed()
            r.path.startsWith("/editor/html5/media/fonts/") -> if (r.method == "GET") state.font(r.path) else notAllowed()
            r.path.startsWith("/api/v8/") -> state.api(r, r.path.removePrefix("/api/v8/").split('/').map { decode(it) })
            r.path.startsWith("/flash/v2/") -> state.flash(r, r.path.removePrefix("/flash/v2/").split('/'))
            else -> throw HttpError(404, "not_found", "Aucune ressource ${r.path} sur ${r.host}")
        }
    }

    /** A small picture of one colour, taken from its path, in the format its extension names. */
    private fun placeholder(path: String): Reply {
        val format = when (path.substringAfterLast('.').lowercase(Locale.ROOT)) {
            "png" -> "png"
            "jpg", "jpeg" -> "jpeg"
            else -> notFound("Aucune image $path")
        }
        val colour = sha256(path).take(6).toInt(16)
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 64, 64, IntArray(64 * 64) { colour }, 0, 64)
        return Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray(), "image/$format")
    }

    private fun notAllowed(): Nothing = throw HttpError(405, "method_not_allowed", "Méthode non prise en charge")
    private fun notFound(what: String): Nothing = throw HttpError(404, "not_found", what)
    private fun badRequest(what: String): Nothing = throw HttpError(400, "invalid_request", what)

    private fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }
        .joinToString("") { "%02x".format(it) }

    private fun sha256(s: String): String = MessageDigest.getInstance("SHA-256")
        .digest(s.toByteArray(UTF_8)).joinToString("") { "%02x".format(it) }

    private fun JsonObject.str(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    private fun JsonObject.int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()
    private fun JsonObject.long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
    private fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonArray.objects(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }

    private fun isoDateTime(millis: Long, pattern: String = "yyyy-MM-dd'T'HH:mm:ssXXX"): String =
        SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun euros(value: Double): String = String.format(Locale.FRANCE, "%.2f €", value)

    private fun escapeXml(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    // ------------------------------------------------------------------ state

    class Account(val id: Int, val email: String, var password: String?, val name: String, val lastName: String) {
        val wishes = LinkedHashMap<String, JsonObject>()
        val drafts = mutableListOf<Draft>()
        val orders = mutableListOf<JsonObject>()
        var basket = JsonArray()
    }

    class Token(val scope: String, val account: Account?)

    class Design(val id: Int, val projectKey: String, val ptid: Int, val tid: Long, val fid: Int, val xml: String)

    class Draft(val id: Int, val design: Design, var title: String, val created: Long, var updated: Long, val sharedAlbum: Boolean = false)

    class Image(val id: Int, val designId: String, val ext: String, val type: String, val bytes: ByteArray)

    private class Product(val entry: JsonObject) {
        val wire: JsonObject = entry.obj("product") ?: JsonObject()
        val ptid = wire.int("ptid") ?: 0
        val tid = wire.long("tid") ?: 0L
        val subOccasions: List<Int> = entry.arr("sub_occasions").map { it.asInt }
        val tags: Set<Int> = entry.arr("tags").map { it.asInt }.toSet()
        val formatIds: List<Int> = entry.arr("formats").map { it.asInt }
        val key = "${ptid}_$tid"
    }

    class State(val catalog: JsonObject) {
        private val accounts = LinkedHashMap<String, Account>()
        private val tokens = HashMap<String, Token>()
        private val refreshTokens = HashMap<String, Token>()
        private val designs = LinkedHashMap<Int, Design>()
        private val images = LinkedHashMap<Int, Image>()
        private var nextAccountId = 1001
        private var nextDraftId = 1
        private var nextDesignId = 1
        private var nextImageId = 5001

        private val products: List<Product> = catalog.arr("products").objects().map { Product(it) }
        private val formats: Map<Int, JsonObject> = catalog.arr("formats").objects()
            .associateBy { it.obj("format")?.int("id") ?: 0 }

        init {
            catalog.arr("designs").objects().forEach { d ->
                val design = Design(
                    d.int("id")!!, d.str("project_key")!!, d.int("ptid") ?: 0, d.long("tid") ?: 0L, d.int("fid") ?: 0,
                    d.arr("xml").joinToString("\n") { it.asString }
                )
                designs[design.id] = design
                nextDesignId = maxOf(nextDesignId, design.id + 1)
            }
            val now = System.currentTimeMillis()
            catalog.arr("accounts").objects().forEach { a ->
                val account = createAccount(a.str("email")!!, a.str("password"), a.str("name") ?: "", a.str("lastname") ?: "")
                a.arr("wishes").objects().forEach { w ->
                    account.wishes["${w.int("ptid")}_${w.long("tid")}"] = w
                }
                a.arr("drafts").objects().forEach { d ->
                    val design = designs[d.int("did")] ?: throw IllegalStateException("unknown design ${d.int("did")}")
                    val created = now - 60_000L * (d.long("minutes_ago") ?: 0L)
                    account.drafts.add(Draft(nextDraftId++, design, d.str("title") ?: productName(design), created, created, d.get("shared_album")?.asBoolean == true))
                }
                a.arr("orders").objects().forEach { account.orders.add(it) }
                account.basket = a.arr("basket").deepCopy()
            }
        }

        private fun createAccount(email: String, password: String?, name: String, lastName: String): Account {
            val account = Account(nextAccountId++, email.trim().lowercase(Locale.ROOT), password, name, lastName)
            accounts[account.email] = account
            return account
        }

        private fun productName(design: Design) = product(design.ptid, design.tid)?.wire?.str("name") ?: "Création ${design.id}"

        private fun product(ptid: Int, tid: Long): Product? = products.firstOrNull { it.ptid == ptid && it.tid == tid }

        private fun productOrFail(ptid: Int, tid: Long) = product(ptid, tid) ?: notFound("Produit $ptid/$tid inconnu")

        private fun formatOf(product: Product, fid: Int): JsonObject {
            if (fid !in product.formatIds) notFound("Format $fid inconnu pour le produit ${product.ptid}/${product.tid}")
            return formats[fid] ?: notFound("Format $fid inconnu")
        }

        private fun offer(product: Product, fid: Int): JsonObject = formatOf(product, fid).obj("offer") ?: JsonObject()

        // -------------------------------------------------------------- authentication

        private fun bearer(r: Request): Token? {
            val header = r.header("Authorization") ?: return null
            if (!header.startsWith("Bearer ", ignoreCase = true)) return null
            return tokens[header.substring(7).trim()]
        }

        /** Any token issued here, a client one or a user one; 401 otherwise. */
        private fun client(r: Request): Token =
            bearer(r) ?: throw HttpError(401, "invalid_token", "Jeton d'accès absent ou invalide")

        /** A user token; a client token gives 403. */
        private fun user(r: Request): Account {
            val token = client(r)
            return token.account ?: throw HttpError(403, "insufficient_scope", "Connexion requise")
        }

        private fun issue(account: Account?, isNew: Boolean = false): JsonObject {
            val token = Token(if (account != null) "user" else "client", account)
            val access = newToken()
            val refresh = newToken()
            tokens[access] = token
            refreshTokens[refresh] = token
            return JsonObject().apply {
                addProperty("access_token", access)
                addProperty("token_type", "Bearer")
                addProperty("expires_in", 3600)
                addProperty("scope", token.scope)
                addProperty("refresh_token", refresh)
                addProperty("new_account", isNew)
            }
        }

        // -------------------------------------------------------------- shop API

        fun api(r: Request, p: List<String>): Reply {
            val s = p.filter { it.isNotEmpty() }
            val head = s.firstOrNull() ?: notFound("Route absente")
            return when {
                head == "token" && s.size == 1 -> post(r) { token(r.json()) }
                head == "social_login" && s.size == 1 -> post(r) { socialLogin(r.json()) }
                else -> {
                    when (head) {
                        "occasions" -> get(r) { client(r); occasions() }
                        "occasion" -> get(r) { client(r); subOccasions(s.getOrNull(1)?.toIntOrNull() ?: badRequest("id"), s) }
                        "sub_occasion" -> get(r) { subOccasion(r, s) }
                        "home" -> get(r) { home(r) }
                        "product" -> get(r) { client(r); product(r, s.drop(1)) }
                        "basket" -> get(r) { basket(r) }
                        "me" -> get(r) { me(r) }
                        "sample" -> post(r) { client(r); sample(r.json(), virtual = false) }
                        "virtual_card_sample" -> post(r) { client(r); sample(r.json(), virtual = true) }
                        "deep_link" -> post(r) { client(r); deepLink(r.json()) }
                        "orders_history" -> get(r) { orders(r) }
                        "wishes" -> get(r) { wishes(r) }
                        "wish" -> wish(r, s)
                        "saved_design" -> savedDesign(r, s)
                        "autolog_token" -> get(r) { autolog(r) }
                        "signup" -> post(r) { client(r); signUp(r.json()) }
                        "check_email" -> post(r) { client(r); checkEmail(r.json()) }
                        "lost_password" -> post(r) { client(r); lostPassword(r.json()) }
                        else -> notFound("Route ${s.joinToString("/")} inconnue")
                    }
                }
            }
        }

        private inline fun get(r: Request, block: () -> JsonElement): Reply =
            if (r.method == "GET") ok(block()) else notAllowed()

        private inline fun post(r: Request, block: () -> JsonElement): Reply =
            if (r.method == "POST") ok(block()) else notAllowed()

        private fun success(value: Boolean) = JsonObject().apply { addProperty("success", value) }

        private fun emailOf(body: JsonObject): String {
            val email = (body.str("email") ?: body.str("username"))?.trim()?.lowercase(Locale.ROOT)
            if (email.isNullOrEmpty()) badRequest("Adresse email manquante")
            if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) badRequest("Adresse email invalide")
            return email
        }

        private fun token(body: JsonObject): JsonElement {
            return when (val grant = body.str("grant_type") ?: if (body.has("password")) "password" else "") {
                "client_credentials" -> {
                    if (body.str("client_id").isNullOrBlank() || body.str("client_secret").isNullOrBlank())
                        throw HttpError(401, "invalid_client", "Identifiants client manquants")
                    issue(null)
                }
                "password" -> {
                    val email = (body.str("email") ?: body.str("username"))?.trim()?.lowercase(Locale.ROOT) ?: ""
                    val account = accounts[email]
                    if (account == null || account.password == null || account.password != body.str("password"))
                        throw HttpError(400, "invalid_grant", "Adresse email ou mot de passe incorrect")
                    issue(account)
                }
                "refresh_token" -> {
                    val old = refreshTokens.remove(body.str("refresh_token") ?: "")
                        ?: throw HttpError(400, "invalid_grant", "Jeton de rafraîchissement invalide")
                    issue(old.account)
                }
                else -> throw HttpError(400, "unsupported_grant_type", "grant_type '$grant' non pris en charge")
            }
        }

        private fun socialLogin(body: JsonObject): JsonElement {
            val provider = body.str("provider")?.lowercase(Locale.ROOT)
            val token = body.str("token")
            if (provider.isNullOrBlank() || provider !in setOf("google", "facebook", "apple"))
                badRequest("Fournisseur inconnu : $provider")
            if (token.isNullOrBlank()) badRequest("Jeton du fournisseur manquant")
            // An ID token (JWT) names its holder; an opaque access token stands for one identity.
            val claims = token.split('.').takeIf { it.size == 3 }?.let { parts ->
                try {
                    JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), UTF_8)).asJsonObject
                } catch (e: Exception) {
                    null
                }
            }
            val subject = claims?.str("sub") ?: sha256(token).take(16)
            val email = claims?.str("email")?.lowercase(Locale.ROOT) ?: "$provider-$subject@social.cardshop.example"
            val existing = accounts[email]
            val account = existing ?: createAccount(email, null, claims?.str("given_name") ?: "", claims?.str("family_name") ?: "")
            return issue(account, isNew = existing == null)
        }

        private fun signUp(body: JsonObject): JsonElement {
            val email = emailOf(body)
            val password = body.str("password")
            if (password.isNullOrBlank()) badRequest("Mot de passe manquant")
            if (accounts.containsKey(email)) throw HttpError(409, "email_exists", "Un compte existe déjà pour $email")
            createAccount(email, password, body.str("name") ?: "", body.str("lastname") ?: "")
            return success(true)
        }

        private fun checkEmail(body: JsonObject): JsonElement = success(accounts.containsKey(emailOf(body)))

        private fun lostPassword(body: JsonObject): JsonElement {
            val email = emailOf(body)
            if (!accounts.containsKey(email)) notFound("Aucun compte pour $email")
            return success(true)
        }

        private fun me(r: Request): JsonElement {
            val account = user(r)
            return JsonObject().apply {
                addProperty("id", account.id)
                addProperty("email", account.email)
                addProperty("name", account.name)
                addProperty("last_name", account.lastName)
                addProperty("emarsysCustomerId", 500000 + account.id)
                addProperty("token", r.header("Authorization")!!.substring(7).trim())
            }
        }

        private fun autolog(r: Request): JsonElement {
            user(r)
            return JsonObject().apply { addProperty("autolog_token", newToken()) }
        }

        // -------------------------------------------------------------- catalogue

        private fun occasions(): JsonElement = JsonArray().apply {
            catalog.arr("occasions").objects().sortedBy { it.int("order") ?: 0 }.forEach { add(it.deepCopy()) }
        }

        private fun subOccasionsOf(occasionId: Int): List<JsonObject> =
            catalog.obj("sub_occasions")?.arr(occasionId.toString())?.objects() ?: emptyList()

        private fun subOccasions(occasionId: Int, s: List<String>): JsonElement {
            if (s.getOrNull(2) != "sub_occasions" || s.size != 3) notFound("Route ${s.joinToString("/")} inconnue")
            if (catalog.arr("occasions").objects().none { it.int("id") == occasionId }) notFound("Occasion $occasionId inconnue")
            return JsonArray().apply {
                subOccasionsOf(occasionId).sortedBy { it.int("order") ?: 0 }.forEach { add(it.deepCopy()) }
            }
        }

        /** (occasion, sub occasion) of a sub occasion id. */
        private fun findSubOccasion(id: Int): Pair<JsonObject, JsonObject>? {
            catalog.arr("occasions").objects().forEach { occasion ->
                subOccasionsOf(occasion.int("id") ?: 0).firstOrNull { it.int("id") == id }?.let { return occasion to it }
            }
            return null
        }

        private fun subOccasion(r: Request, s: List<String>): JsonElement {
            client(r)
            val id = s.getOrNull(1)?.toIntOrNull() ?: badRequest("Identifiant de sous-occasion attendu")
            findSubOccasion(id) ?: notFound("Sous-occasion $id inconnue")
            return when (s.getOrNull(2)) {
                "banners" -> JsonArray().apply {
                    catalog.obj("banners")?.arr(id.toString())?.objects()?.forEach { add(it.deepCopy()) }
                }
                "products" -> {
                    val tags = r.query["tags"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet() ?: emptySet()
                    val type = r.query["format"]?.takeIf { it.isNotBlank() }
                    val account = bearer(r)?.account
                    JsonArray().apply {
                        products.filter { id in it.subOccasions && it.tags.containsAll(tags) }
                            .filter { p -> type == null || p.formatIds.any { formats[it]?.obj("format")?.str("type") == type } }
                            .sortedBy { it.wire.int("order") ?: 0 }
                            .forEach { add(productJson(it, account, subOccasionId = id)) }
                    }
                }
                else -> notFound("Route ${s.joinToString("/")} inconnue")
            }
        }

        private fun productLink(ptid: Int, tid: Long, fid: Int? = null) =
            "$SHOP/product?ptid=$ptid&tid=$tid" + (fid?.let { "&format=$it" } ?: "")

        private fun editorUrl(ptid: Int, tid: Long, fid: Int) = "$SHOP/editor/Editor.php?ptid=$ptid&tid=$tid&format=$fid"

        /** The product as the app reads it, formats, favourite flag and occasion filled in. */
        private fun productJson(p: Product, account: Account?, subOccasionId: Int? = null, tags: Set<Int> = emptySet()): JsonObject {
            val json = p.wire.deepCopy()
            val formatList = JsonArray()
            p.formatIds.mapNotNull { formats[it]?.obj("format") }.forEach { f ->
                val copy = f.deepCopy()
                val fid = f.int("id") ?: 0
                // The studio opens this product in this format.
                val label = f.str("action_label") ?: "Personnaliser"
                copy.addProperty("action_url", editorUrl(p.ptid, p.tid, fid))
                copy.add("action", JsonObject().apply {
                    addProperty("label", label)
                    addProperty("url", editorUrl(p.ptid, p.tid, fid))
                })
                copy.add("product_images", json.arr("product_images").deepCopy())
                formats[fid]?.obj("offer")?.obj("engagements")?.get(f.str("type") ?: "")?.let { copy.add("engagements", it.deepCopy()) }
                formatList.add(copy)
            }
            json.add("formats", formatList)
            if (!json.has("fid")) json.addProperty("fid", json.int("recommended_format") ?: p.formatIds.firstOrNull() ?: 0)
            if (!json.has("link")) json.addProperty("link", productLink(p.ptid, p.tid))
            json.addProperty("is_favorite", account?.wishes?.containsKey(p.key) == true)
            val subId = subOccasionId?.takeIf { it in p.subOccasions } ?: p.subOccasions.firstOrNull()
            subId?.let { findSubOccasion(it) }?.let { (occasion, sub) ->
                json.add("productOccasion", JsonObject().apply {
                    addProperty("occasion_id", occasion.int("id"))
                    addProperty("occasion_name", occasion.str("name"))
                    addProperty("sub_occasion_id", sub.int("id"))
                    addProperty("sub_occasion_name", sub.str("name"))
                })
                json.addProperty("socid", sub.int("id"))
            }
            // Tags of a virtual card bring the first virtual format forward.
            val virtualTagIds = allTags().filter { it.str("type") == "virtuel" }.mapNotNull { it.int("id") }.toSet()
            if (tags.any { it in virtualTagIds }) {
                formatList.objects().firstOrNull { it.str("type") == "virtuel" }?.int("id")?.let {
                    json.addProperty("recommended_format", it)
                }
            }
            return json
        }

        private fun allTags(): List<JsonObject> = catalog.obj("sub_occasions")?.entrySet()
            ?.flatMap { it.value.asJsonArray.objects() }
            ?.flatMap { sub -> sub.arr("filters").objects().flatMap { it.arr("tags").objects() } } ?: emptyList()

        private fun home(r: Request): JsonElement {
            val account = client(r).account
            return JsonArray().apply {
                catalog.arr("home").objects().forEachIndexed { index, item ->
                    val copy = item.deepCopy()
                    if (!copy.has("order")) copy.addProperty("order", index + 1)
                    copy.remove("products")?.let { refs ->
                        // Product carousels are filled from the catalogue.
                        val content = JsonArray()
                        refs.asJsonArray.objects().forEachIndexed { i, ref ->
                            val p = product(ref.int("ptid") ?: 0, ref.long("tid") ?: 0L) ?: return@forEachIndexed
                            content.add(JsonObject().apply {
                                addProperty("id", (item.int("id") ?: 0) * 100 + i + 1)
                                addProperty("type", "standard")
                                addProperty("title", p.wire.str("name"))
                                addProperty("image", p.wire.str("image"))
                                addProperty("link", productLink(p.ptid, p.tid, p.formatIds.firstOrNull()))
                                add("bannerTitle", JsonObject().apply {
                                    addProperty("title", p.wire.str("name"))
                                    addProperty("subtitle", p.formatIds.firstNotNullOfOrNull { formats[it]?.obj("format")?.str("price_label") } ?: "")
                                    val decoration = item.obj("textDecoration") ?: JsonObject().apply {
                                        addProperty("textColor", "#000000")
                                        addProperty("backgroundColor", "#FFFFFF")
                                    }
                                    add("textDecorationTitle", decoration.deepCopy())
                                    add("textDecorationSubTitle", decoration.deepCopy())
                                    addProperty("spacing", 4)
                                })
                            })
                        }
                        copy.add("content", content)
                    }
                    if (copy.str("type") == "info" && account != null && copy.has("title"))
                        copy.addProperty("title", "${account.name.ifBlank { account.email }}, ${copy.str("title")}")
                    add(copy)
                }
            }
        }

        private fun product(r: Request, s: List<String>): JsonElement {
            val account = bearer(r)?.account
            fun ids(from: Int): Triple<Product, Int, List<String>> {
                val ptid = s.getOrNull(from)?.toIntOrNull() ?: badRequest("ptid attendu")
                val tid = s.getOrNull(from + 1)?.toLongOrNull() ?: badRequest("tid attendu")
                val fid = s.getOrNull(from + 2)?.toIntOrNull() ?: badRequest("format attendu")
                val product = productOrFail(ptid, tid)
                formatOf(product, fid)
                return Triple(product, fid, s.drop(from + 3))
            }
            return when {
                s.size == 2 && s[0].toIntOrNull() != null -> {
                    val p = productOrFail(s[0].toInt(), s[1].toLongOrNull() ?: badRequest("tid attendu"))
                    val tags = r.query["tags"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet() ?: emptySet()
                    productJson(p, account, tags = tags)
                }
                s.firstOrNull() == "prices" && s.size == 4 -> ids(1).let { (p, fid) -> prices(p, fid) }
                s.firstOrNull() == "envelopes" && s.size == 4 -> ids(1).let { (p, fid) ->
                    JsonArray().apply {
                        offer(p, fid).arr("envelopes").objects().forEach { e ->
                            add(e.deepCopy().apply { addProperty("is_selected", e.get("recommanded")?.asBoolean == true) })
                        }
                    }
                }
                s.firstOrNull() == "engagements" && s.size == 5 -> ids(1).let { (p, fid, rest) ->
                    offer(p, fid).obj("engagements")?.arr(rest[0])?.deepCopy()?.takeIf { it.size() > 0 }
                        ?: notFound("Aucun engagement '${rest[0]}' pour ce format")
                }
                s.firstOrNull() == "delivery_dates" && s.size == 5 -> {
                    val type = s[1]
                    ids(2).let { (p, fid) -> deliveryDates(p, fid, type) }
                }
                s.size >= 4 -> {
                    // {endpoint...}/{ptid}/{tid}/{format}[/{virtual}]: the endpoint may span segments.
                    val virtual = s.last().takeIf { it.toIntOrNull() == null }
                    val numbers = if (virtual != null) s.dropLast(1) else s
                    if (numbers.size < 4) notFound("Route product/${s.joinToString("/")} inconnue")
                    val endpoint = numbers.dropLast(3).joinToString("/")
                    val (p, fid) = ids(numbers.size - 3)
                    val value = offer(p, fid).obj("additionals")?.get(endpoint)
                        ?: notFound("Aucun contenu '$endpoint' pour ce format")
                    when {
                        value.isJsonObject && virtual != null && value.asJsonObject.has(virtual) -> value.asJsonObject.get(virtual).deepCopy()
                        value.isJsonObject && virtual != null && value.asJsonObject.entrySet().all { it.value.isJsonArray } ->
                            notFound("Aucun contenu '$endpoint' de type $virtual")
                        else -> value.deepCopy()
                    }
                }
                else -> notFound("Route product/${s.joinToString("/")} inconnue")
            }
        }

        private fun prices(p: Product, fid: Int): JsonElement {
            val prices = offer(p, fid).obj("prices") ?: notFound("Pas de prix pour ce format")
            val base = prices.str("unit_price")?.toDouble() ?: 0.0
            val defaultQuantity = prices.int("default_quantity")
            val degressive = prices.obj("degressive")
            val papers = prices.arr("papers").objects()
            val content = JsonArray()
            prices.arr("categories").objects().forEach { category ->
                val surcharge = category.str("surcharge")?.toDouble() ?: 0.0
                val rows = JsonArray()
                prices.arr("quantities").map { it.asInt }.forEach { q ->
                    val factor = degressive?.entrySet()?.filter { q >= it.key.toInt() }?.maxByOrNull { it.key.toInt() }
                        ?.value?.asDouble ?: 1.0
                    val unit = base * factor + surcharge
                    rows.add(JsonObject().apply {
                        addProperty("quantity", q.toString())
                        addProperty("quantity_label", if (q > 1) "$q exemplaires" else "1 exemplaire")
                        addProperty("default_quantity", q == defaultQuantity)
                        addProperty("unitary_price", euros(unit))
                        addProperty("price", euros(unit * q))
                        add("papers", JsonArray().apply {
                            papers.forEach { paper ->
                                val paperUnit = unit + (paper.str("surcharge")?.toDouble() ?: 0.0)
                                add(JsonObject().apply {
                                    addProperty("title", paper.str("title"))
                                    addProperty("subtitle", paper.str("subtitle"))
                                    addProperty("unitary_price", euros(paperUnit))
                                    addProperty("price", euros(paperUnit * q))
                                })
                            }
                        })
                    })
                }
                content.add(JsonObject().apply {
                    addProperty("type", category.str("type"))
                    addProperty("text", category.str("text"))
                    add("prices", rows)
                    addProperty("selected", category.get("selected")?.asBoolean == true)
                })
            }
            return JsonObject().apply {
                addProperty("header", prices.str("header"))
                add("content", content)
            }
        }

        private fun deliveryDates(p: Product, fid: Int, type: String): JsonElement {
            val format = formatOf(p, fid).obj("format")!!
            val days = offer(p, fid).obj("delivery_days")
            if (format.str("type") == "virtuel") {
                return JsonObject().apply { addProperty("label", "Envoi par email à la date de votre choix") }
            }
            val delay = days?.int(type) ?: notFound("Mode d'envoi '$type' indisponible pour ce format")
            var date = LocalDate.now()
            var left = delay
            while (left > 0) {
                date = date.plusDays(1)
                if (date.dayOfWeek != DayOfWeek.SUNDAY) left--
            }
            val text = date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.FRANCE))
            val label = if (type == "R") "Reçue par vos destinataires le $text" else "Livrée chez vous le $text"
            return JsonObject().apply { addProperty("label", label) }
        }

        private fun sample(body: JsonObject, virtual: Boolean): JsonElement {
            val email = emailOf(body)
            val ptid = body.int("ptid") ?: badRequest("ptid manquant")
            val tid = body.long("tid") ?: badRequest("tid manquant")
            val p = productOrFail(ptid, tid)
            val type = if (virtual) "virtuel" else "papier"
            val fid = p.formatIds.firstOrNull { formats[it]?.obj("format")?.str("type") == type }
                ?: notFound("Pas d'échantillon ${if (virtual) "virtuel" else "papier"} pour ce produit")
            var url = "$SHOP/editor/Editor.php?ptid=$ptid&tid=$tid&format=$fid&sample=1&email=${encode(email)}"
            if (!virtual) url += "&date=${encode(body.str("date") ?: "")}"
            if (body.get("offers")?.asBoolean == true) url += "&offers=1"
            return JsonObject().apply { addProperty("url", url) }
        }

        /** Resolves a site path (or app link) to the app's route: product, sub_occasion or occasion. */
        private fun deepLink(body: JsonObject): JsonElement {
            val raw = body.str("url")?.trim() ?: badRequest("url manquante")
            val uri = try {
                URI(raw.replace(" ", "%20"))
            } catch (e: Exception) {
                badRequest("url invalide")
            }
            if (uri.host != null && !uri.host.endsWith("cardshop.example")) notFound("Lien externe : $raw")
            val path = (uri.rawPath ?: "").trimEnd('/').ifEmpty { "/" }
            val query = parseQuery(uri.rawQuery)
            val resolved = when (path) {
                "/product", "/sub_occasion", "/occasion" -> "$SHOP$path" + (uri.rawQuery?.let { "?$it" } ?: "")
                else -> {
                    val product = products.firstOrNull { it.wire.str("url")?.trimEnd('/') == path }
                    val sub = catalog.obj("sub_occasions")?.entrySet()?.flatMap { it.value.asJsonArray.objects() }
                        ?.firstOrNull { it.str("url")?.trimEnd('/') == path }
                    val occasion = catalog.arr("occasions").objects().firstOrNull { it.str("url")?.trimEnd('/') == path }
                    when {
                        product != null -> productLink(product.ptid, product.tid, query["format"]?.toIntOrNull())
                        sub != null -> "$SHOP/sub_occasion?id=${sub.int("id")}" +
                            ((query["tags"] ?: sub.str("selectedTag"))?.let { "&tags=${encode(it)}" } ?: "")
                        occasion != null -> "$SHOP/occasion?id=${occasion.int("id")}"
                        else -> notFound("Aucune page pour $path")
                    }
                }
            }
            return JsonObject().apply { addProperty("url ", resolved) }
        }

        /** A font file that fonts.json names: a copy of a font the app ships, bold for a bold face. */
        fun font(path: String): Reply {
            val name = decode(path.removePrefix("/editor/html5/media/fonts/"))
            val face = catalog.arr("fonts").objects().flatMap { it.arr("fontFamily").objects() }
                .firstOrNull { "${decode(it.str("folderName") ?: "")}/${it.str("fileName")}.ttf" == name }
                ?: notFound("Police $name inconnue")
            val copy = if (face.str("format") == "bold") "DMSans-Bold.ttf" else "DMSans-Regular.ttf"
            return Reply(200, projectFile("src/main/assets/fonts/$copy").readBytes(), "font/ttf")
        }

        // -------------------------------------------------------------- user data

        private fun wishes(r: Request): JsonElement {
            val account = user(r)
            return JsonArray().apply {
                account.wishes.values.forEach { w ->
                    product(w.int("ptid") ?: 0, w.long("tid") ?: 0L)?.let { p ->
                        add(productJson(p, account).apply { w.int("fid")?.let { addProperty("fid", it) } })
                    }
                }
            }
        }

        private fun wish(r: Request, s: List<String>): Reply {
            val account = user(r)
            return when (r.method) {
                "POST" -> {
                    if (s.size != 1) notFound("Route ${s.joinToString("/")} inconnue")
                    val body = r.json()
                    val p = productOrFail(body.int("ptid") ?: badRequest("ptid manquant"), body.long("tid") ?: badRequest("tid manquant"))
                    account.wishes[p.key] = JsonObject().apply {
                        addProperty("ptid", p.ptid)
                        addProperty("tid", p.tid)
                        addProperty("fid", body.int("fid") ?: p.formatIds.firstOrNull() ?: 0)
                    }
                    ok(success(true))
                }
                "DELETE" -> {
                    val ptid = s.getOrNull(1)?.toIntOrNull() ?: badRequest("ptid attendu")
                    val tid = s.getOrNull(2)?.toLongOrNull() ?: badRequest("tid attendu")
                    ok(success(account.wishes.remove("${ptid}_$tid") != null))
                }
                else -> notAllowed()
            }
        }

        private fun orders(r: Request): JsonElement {
            val account = user(r)
            val limit = r.query["limit"]?.toIntOrNull() ?: badRequest("limit attendu")
            val offset = r.query["offset"]?.toIntOrNull() ?: badRequest("offset attendu")
            if (limit <= 0 || offset < 0) badRequest("limit ou offset invalide")
            val now = System.currentTimeMillis()
            val statuses = catalog.obj("order_statuses")
            return JsonArray().apply {
                account.orders.sortedBy { it.long("minutes_ago") ?: 0L }.drop(offset).take(limit).forEach { o ->
                    val placed = now - 60_000L * (o.long("minutes_ago") ?: 0L)
                    val number = o.str("id") ?: ""
                    add(JsonObject().apply {
                        addProperty("id", number)
                        addProperty("date", isoDateTime(placed, "yyyy-MM-dd'T'HH:mm:ssZ"))
                        addProperty("details_url", "$SHOP/account.php?sp=orders&OrderId=$number")
                        add("items", JsonArray().apply {
                            o.arr("items").objects().forEach { item ->
                                val p = product(item.int("ptid") ?: 0, item.long("tid") ?: 0L)
                                val fid = item.int("fid") ?: 0
                                val format = formats[fid]?.obj("format")
                                val quantity = item.int("quantity") ?: 1
                                val editable = now - placed < 2 * 3600_000L
                                val status = statuses?.obj(item.str("status") ?: "")
                                val virtual = format?.str("type") == "virtuel"
                                add(JsonObject().apply {
                                    addProperty("title", p?.wire?.str("name"))
                                    addProperty("subtitle", "${format?.str("name") ?: ""} - $quantity ex.")
                                    addProperty("preview", p?.wire?.str("image"))
                                    addProperty("format", if (virtual) "virtual" else "paper")
                                    addProperty("edit_url", if (editable) "$SHOP/account.php?sp=orders&OrderId=$number&edit=1" else null)
                                    addProperty("tracking_url", item.str("tracking")?.let { "$SHOP/tracking?OrderId=$number&parcel=$it" })
                                    addProperty("add_to_basket_url", "$SHOP/Basket.php?action=add&ptid=${item.int("ptid")}&tid=${item.long("tid")}&format=$fid")
                                    addProperty("relaunch_order_url", "$SHOP/Basket.php?action=reorder&OrderId=$number")
                                    val day = Date(placed + if (virtual) 0L else 86_400_000L * (status?.long("days") ?: 0L))
                                    val detail = (if (virtual) status?.str("virtual_detail") else null) ?: status?.str("detail")
                                    addProperty("detail_label", detail?.replace("{date}", SimpleDateFormat("d MMMM", Locale.FRANCE).format(day)))
                                    add("status", status?.obj("status")?.deepCopy() ?: JsonNull.INSTANCE)
                                })
                            }
                        })
                    })
                }
            }
        }

        private fun basket(r: Request): JsonElement {
            val token = client(r)
            val uid = r.query["uid"]?.toIntOrNull()
            val basketId = r.query["basket_id"]?.takeIf { it.isNotBlank() }
            val products = when {
                uid != null -> {
                    val account = token.account ?: throw HttpError(403, "insufficient_scope", "Connexion requise")
                    if (account.id != uid) throw HttpError(403, "access_denied", "Ce panier n'est pas le vôtre")
                    account.basket
                }
                basketId != null -> catalog.obj("baskets")?.arr(basketId) ?: JsonArray()
                else -> token.account?.basket ?: JsonArray()
            }
            return JsonObject().apply { add("products", products.deepCopy()) }
        }

        // -------------------------------------------------------------- saved designs

        private fun draftJson(d: Draft): JsonObject {
            val design = d.design
            val p = product(design.ptid, design.tid)
            val base = "$SHOP/editor/Editor.php?project=${design.id}&project_key=${design.projectKey}"
            return JsonObject().apply {
                addProperty("id", d.id)
                addProperty("did", design.id)
                addProperty("tid", design.tid)
                addProperty("title", d.title)
                addProperty("date_creation", isoDateTime(d.created))
                addProperty("date_update", isoDateTime(d.updated))
                addProperty("date_expiration", isoDateTime(d.updated + 90L * 86_400_000L, "yyyy-MM-dd"))
                addProperty("image_url", p?.wire?.str("image") ?: "")
                addProperty("perso_url", "$base&ptid=${design.ptid}&tid=${design.tid}&format=${design.fid}")
                addProperty("add_basket_url", "$SHOP/Basket.php?action=add&project=${design.id}")
                addProperty("order_url", "$SHOP/Basket.php?action=order&project=${design.id}")
                addProperty("reorder_url", null as String?)
                // A shared album is open to its guests' contributions through its own link.
                addProperty("shared_album", d.sharedAlbum)
                addProperty("shared_album_contributions_open", d.sharedAlbum)
                addProperty("shared_album_url", if (d.sharedAlbum) "$SHOP/album.php?project=${design.id}" else null)
                addProperty("shared_album_contributions_count", 0)
                addProperty("shared_album_contributions_url",
                    if (d.sharedAlbum) "$SHOP/album.php?project=${design.id}&contribute=${design.projectKey}" else null)
            }
        }

        private fun savedDesign(r: Request, s: List<String>): Reply {
            val account = user(r)
            if (s.size == 1) {
                return when (r.method) {
                    "GET" -> ok(JsonArray().apply { account.drafts.sortedByDescending { it.updated }.forEach { add(draftJson(it)) } })
                    "POST" -> {
                        val body = r.json()
                        val projectId = body.str("project_id")?.toIntOrNull() ?: badRequest("project_id manquant")
                        val design = designs[projectId] ?: notFound("Création $projectId inconnue")
                        if (design.projectKey != body.str("project_key")) throw HttpError(403, "access_denied", "Clé de projet incorrecte")
                        val now = System.currentTimeMillis()
                        val draft = account.drafts.firstOrNull { it.design === design }?.also { it.updated = now }
                            ?: Draft(nextDraftId++, design, productName(design), now, now).also { account.drafts.add(it) }
                        ok(JsonObject().apply {
                            addProperty("success", "true")
                            addProperty("id", draft.id.toString())
                            addProperty("did", design.id.toString())
                            addProperty("title", draft.title)
                        })
                    }
                    else -> notAllowed()
                }
            }
            val did = s[1].toIntOrNull() ?: badRequest("Identifiant de création attendu")
            val draft = account.drafts.firstOrNull { it.design.id == did } ?: notFound("Création $did inconnue")
            return when {
                s.size == 2 && r.method == "DELETE" -> ok(success(account.drafts.remove(draft)))
                s.size == 2 && r.method == "POST" -> {
                    val body = r.json()
                    val title = (body.str("title") ?: body.str("name"))?.trim()
                    if (title.isNullOrEmpty()) badRequest("Nouveau nom manquant")
                    draft.title = title
                    draft.updated = System.currentTimeMillis()
                    ok(success(true))
                }
                s.size == 3 && s[2] == "duplicate" && r.method == "POST" -> {
                    val source = draft.design
                    val copy = Design(nextDesignId++, newToken().take(16), source.ptid, source.tid, source.fid, source.xml)
                    designs[copy.id] = copy
                    val now = System.currentTimeMillis()
                    account.drafts.add(Draft(nextDraftId++, copy, "Copie de ${draft.title}", now, now))
                    ok(success(true))
                }
                else -> notFound("Route saved_design/${s.drop(1).joinToString("/")} inconnue")
            }
        }

        // -------------------------------------------------------------- Flash

        private fun designFor(r: Request, id: String): Design {
            val design = id.toIntOrNull()?.let { designs[it] } ?: notFound("Création $id inconnue")
            if (r.header("X-Lorlavik-Project") != design.projectKey)
                throw HttpError(403, "access_denied", "Clé de projet incorrecte")
            return design
        }

        fun flash(r: Request, s: List<String>): Reply {
            // {designId}/designs/{designId}/versions/{version}
            if (s.size != 5 || s[1] != "designs" || s[3] != "versions" || s[0] != s[2]) notFound("Route flash inconnue")
            if (r.method != "GET") notAllowed()
            val design = designFor(r, s[0])
            if (s[4] != "1") notFound("Version ${s[4]} inconnue")
            val owner = accounts.values.firstOrNull { a -> a.drafts.any { it.design === design } }
            val text = design.xml
                .replace("{design}", design.id.toString())
                .replace("{user}", (owner?.id ?: 0).toString())
            return xml(200, text)
        }

        fun upload(r: Request, s: List<String>): Reply {
            if (s.size == 3 && s[1] == "images" && s[2] == "html5") {
                if (r.method != "POST") notAllowed()
                val design = designFor(r, s[0])
                val parts = multipart(r)
                val file = parts.firstOrNull { it.filename != null } ?: badRequest("Image manquante")
                if (parts.none { it.name == "session_id" && it.body.isNotEmpty() }) badRequest("session_id manquant")
                val ext = file.filename!!.substringAfterLast('.', "").lowercase(Locale.ROOT).ifBlank {
                    file.type?.substringAfter('/')?.lowercase(Locale.ROOT) ?: "jpg"
                }.let { if (it == "jpeg") "jpg" else it }
                val image = Image(nextImageId++, design.id.toString(), ext, file.type ?: "image/$ext", file.body)
                images[image.id] = image
                val url = "$UPLOAD/flash/v2/${design.id}/images/${image.id}.$ext"
                val thumb = "$UPLOAD/flash/v2/${design.id}/images/${image.id}_thumb.$ext"
                return xml(
                    200,
                    "<Image url=\"${escapeXml(url)}\" thumbnail=\"${escapeXml(thumb)}\" size=\"${file.body.size}\">" +
                        "<ImageID id=\"${image.id}\"/><ImageEXT ext=\"$ext\"/></Image>"
                )
            }
            if (s.size == 3 && s[1] == "images" && r.method == "GET") {
                val name = s[2].substringBeforeLast('.')
                val image = images[name.removeSuffix("_thumb").toIntOrNull() ?: -1]?.takeIf { it.designId == s[0] }
                    ?: notFound("Image ${s[2]} inconnue")
                val bytes = if (name.endsWith("_thumb")) thumbnail(image) else image.bytes
                return Reply(200, bytes, image.type)
            }
            notFound("Route upload inconnue")
        }

        private fun thumbnail(image: Image): ByteArray = try {
            val source = ImageIO.read(ByteArrayInputStream(image.bytes)) ?: return image.bytes
            val scale = minOf(1.0, 200.0 / maxOf(source.width, source.height))
            val w = maxOf(1, (source.width * scale).toInt())
            val h = maxOf(1, (source.height * scale).toInt())
            val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            out.createGraphics().apply { drawImage(source, 0, 0, w, h, null); dispose() }
            ByteArrayOutputStream().also { ImageIO.write(out, if (image.ext == "png") "png" else "jpg", it) }.toByteArray()
        } catch (e: Exception) {
            image.bytes
        }

        private class Part(val name: String?, val filename: String?, val type: String?, val body: ByteArray)

        private fun multipart(r: Request): List<Part> {
            val contentType = r.header("Content-Type") ?: badRequest("Content-Type manquant")
            val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
                ?: badRequest("Corps multipart attendu")
            val delimiter = "--$boundary".toByteArray(UTF_8)
            val body = r.body
            val parts = mutableListOf<Part>()
            var start = indexOf(body, delimiter, 0)
            while (start >= 0) {
                var partStart = start + delimiter.size
                if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
                partStart += 2 // CRLF
                val next = indexOf(body, delimiter, partStart)
                if (next < 0) break
                val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
                if (headerEnd < 0 || headerEnd > next) break
                val headers = String(body, partStart, headerEnd - partStart, UTF_8).split("\r\n")
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
                val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
                val content = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))
                parts.add(
                    Part(
                        Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                        Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                        type,
                        content
                    )
                )
                start = next
            }
            return parts
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }

        // -------------------------------------------------------------- completions

        /**
         * A plain stand-in for the completion service: no language model. The answer is built
         * from the prompt the app sends ("<instruction> : <request>.") and cut to max_tokens words.
         */
        fun openAi(r: Request, path: String): Reply {
            if (path != "completions") throw HttpError(404, "not_found", "Unknown endpoint /v1/$path")
            if (r.method != "POST") notAllowed()
            val auth = r.header("Authorization")
            if (auth == null || !auth.startsWith("Bearer ") || auth.length <= 7)
                return json(401, JsonObject().apply {
                    add("error", JsonObject().apply {
                        addProperty("message", "You didn't provide an API key.")
                        addProperty("type", "invalid_request_error")
                    })
                })
            val body = r.json()
            val prompt = body.str("prompt") ?: ""
            val model = body.str("model") ?: ""
            val maxTokens = body.int("max_tokens") ?: 16
            if (prompt.isBlank() || model.isBlank())
                return json(400, JsonObject().apply {
                    add("error", JsonObject().apply {
                        addProperty("message", "prompt and model are required")
                        addProperty("type", "invalid_request_error")
                    })
                })
            val instruction = prompt.substringBefore(" : ", "").trim()
            val request = prompt.substringAfter(" : ").trim().trimEnd('.').trim()
            val subject = request.ifBlank { instruction }.replaceFirstChar { it.titlecase(Locale.FRANCE) }
            val words = ("$subject : en ce jour particulier, je t'envoie toutes mes pensées les plus chaleureuses. " +
                "Que cette carte te dise combien tu comptes pour moi. Je t'embrasse.").split(' ')
            val cut = words.take(maxOf(1, maxTokens))
            val text = "\n\n" + cut.joinToString(" ")
            val now = System.currentTimeMillis() / 1000
            return ok(JsonObject().apply {
                addProperty("id", "cmpl-" + sha256("$prompt|$now").take(24))
                addProperty("object", "text_completion")
                addProperty("created", now)
                addProperty("model", model)
                add("choices", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("text", text)
                        addProperty("index", 0)
                        add("logprobs", JsonNull.INSTANCE)
                        addProperty("finish_reason", if (cut.size < words.size) "length" else "stop")
                    })
                })
                add("usage", JsonObject().apply {
                    val promptTokens = prompt.split(Regex("\\s+")).size
                    addProperty("prompt_tokens", promptTokens)
                    addProperty("completion_tokens", cut.size)
                    addProperty("total_tokens", promptTokens + cut.size)
                })
            })
        }
    }
}
