// Stand-in for the app's REST server: the in-memory state and the /api/v1 (and /guest/api/v1) endpoints.
package stubserver

import java.time.LocalDate

internal typealias Obj = MutableMap<String, Any?>

/** Thrown by a handler to answer [status] with the error JSON the app parses (message, errors). */
internal class Fail(val status: Int, message: String, val errors: List<Map<String, Any?>>? = null) : Exception(message)

internal fun Any?.i(): Int? = when (this) { is Number -> toInt(); is String -> toIntOrNull(); else -> null }
@Suppress("UNCHECKED_CAST") internal fun Any?.o(): Obj = this as? Obj ?: mutableMapOf()
@Suppress("UNCHECKED_CAST") internal fun Any?.l(): List<Any?> = this as? List<Any?> ?: emptyList()
internal fun Any?.objs(): List<Obj> = l().map { it.o() }
internal fun Any?.ints(): List<Int> = l().mapNotNull { it.i() }

internal class Api(private val seed: Obj) {
    class Account(val id: Int, val login: String, val machipass: Obj) {
        var registered = false
        var user: Obj = mutableMapOf()
        val favStores = linkedSetOf<Int>(); val favCoupons = linkedSetOf<Int>()
        val usedCoupons = mutableSetOf<Int>(); val ownedCoupons = mutableSetOf<Int>()
        val stamps = linkedSetOf<Int>(); val newStamps = mutableSetOf<Int>()
        val benefits = mutableMapOf<Int, Boolean>(); val qrUsed = mutableSetOf<Int>()
        val fishes = linkedMapOf<Int, Boolean>(); val dailyUse = mutableSetOf<String>()
        val isWorker get() = registered && (user["type"].i() ?: 4) < 4
    }

    val accounts = linkedMapOf<Int, Account>()
    val tokens = mutableMapOf<String, Int>()
    private val filters = seed["store_filters"].o()
    val stores = seed["stores"].objs()
    val coupons = seed["coupons"].objs()
    private val cards = seed["stamp_cards"].objs()
    val qrcodes = seed["qrcodes"].objs()
    private val categories = seed["announcement_categories"].objs()
    private val announcements = seed["announcements"].objs()
    private val starterFishes = seed["starter_fishes"].ints()
    private var nextId = 1

    init {
        seed["users"].objs().forEach { u ->
            val a = Account(u["id"].i()!!, u["login"] as String, u["machipass_user"].o())
            a.registered = u["registered"] == true
            a.user = u["user"].o()
            a.stamps += u["stamps"].ints(); a.favStores += u["fav_stores"].ints(); a.favCoupons += u["fav_coupons"].ints()
            u["fishes"].ints().forEach { a.fishes[it] = false }
            accounts[a.id] = a
            (u["token"] as? String)?.let { tokens[it] = a.id }
            nextId = maxOf(nextId, a.id + 1)
        }
    }

    /** The account signed in as [login], created (unregistered) when new. */
    fun signIn(login: String): Account = accounts.values.firstOrNull { it.login == login } ?: Account(
        nextId++, login, mutableMapOf("email" to "$login@mail.example", "family_name" to login, "given_name" to "")
    ).also { accounts[it.id] = it }

    fun newToken(a: Account): String = "tok-${a.id}-${java.util.UUID.randomUUID()}".also { tokens[it] = a.id }

    fun call(method: String, path: String, q: Map<String, String>, body: Obj, token: String?): Any? {
        val guest = path.startsWith("/guest/")
        val seg = path.removePrefix("/guest").removePrefix("/api/v1/").trim('/').split("/")
        val num = seg.firstNotNullOfOrNull { it.toIntOrNull() }
        val route = "$method " + seg.joinToString("/") { if (it.toIntOrNull() != null) "#" else it }
        if (guest && route !in GUEST) throw Fail(404, "Not Found")
        val a = if (guest) null else token?.let { tokens[it] }?.let { accounts[it] } ?: throw Fail(401, "Unauthenticated.")
        val u = a ?: Account(0, "", mutableMapOf())
        return when (route) {
            "GET home" -> home(a)
            "GET announcements" -> announcementList(q)
            "GET announcements/#" -> announcementDetail(num!!)
            "GET faq" -> mapOf("faq" to seed["faq"])
            "GET coupons" -> mapOf("coupons" to visibleCoupons(u))
            "GET coupons/favorites" -> mapOf("coupons" to visibleCoupons(u).filter { it["id"].i() in u.favCoupons })
            "POST coupons/favorites/create" -> ok { u.favCoupons += coupon(body["coupon_id"].i())["id"].i()!! }
            "POST coupons/favorites/delete" -> ok { u.favCoupons -= coupon(body["coupon_id"].i())["id"].i()!! }
            "POST coupons/use" -> ok { useCoupons(u, body) }
            "GET stores/shop" -> storeList(u) { it["type"].i() == 1 }
            "GET stores/restaurant" -> storeList(u) { it["type"].i() == 2 }
            "GET stores/amusement" -> storeList(u) { it["type"].i() == 3 }
            "GET stores/citizen_service" -> storeList(u) { it["citizen_service"] != null }
            "GET stores/favorites" -> storeList(u, u.favStores.map { store(it) }) { true }
            "GET stores/search" -> storeList(u) { s -> matches(q["search"].orEmpty(), s["name"], s["name_kana"], s["genre"], s["floor_name"]) }
            "GET stores/#" -> mapOf("store" to storeDetail(u, store(num)))
            "POST stores/favorites/create" -> ok { u.favStores += store(body["store_id"].i())["id"].i()!! }
            "POST stores/favorites/delete" -> ok { u.favStores -= store(body["store_id"].i())["id"].i()!! }
            "GET user" -> userInfo(registered(u))
            "GET user/is_registered" -> mapOf("is_registered" to u.registered)
            "GET auth_check" -> ok {}
            "POST register" -> { if (u.registered) throw Fail(422, "既に登録済みです"); saveUser(u, body); userInfo(u) }
            "POST user/update" -> { saveUser(registered(u), body); userInfo(u) }
            "POST user/passcode/update" -> ok { changePasscode(registered(u), body) }
            "POST logout" -> ok { tokens.remove(token) }
            "POST withdraw" -> ok { accounts.remove(u.id); tokens.values.removeAll { it == u.id } }
            "GET user/aquarium/fish" -> mapOf("fishes" to fishes(u))
            "POST user/aquarium/event/executed" -> ok { body["fish_ids"].ints().forEach { if (it in u.fishes) u.fishes[it] = false } }
            "GET stamp_cards" -> mapOf("stamp_cards" to cards.map { cardJson(u, it) }, "fishes" to fishes(u))
            "GET stamp_cards/#/benefits" -> mapOf("benefit_groups" to benefitGroups(u, card(num)))
            "POST user/benefit/acquisition" -> mapOf("benefit_acquisition" to mapOf("result" to acquireBenefit(registered(u), body["benefit_id"].i())))
            "POST user/qrcode/stamp/acquisition" -> qrStamp(registered(u), body)
            "POST user/stamp/event/executed" -> ok { card(body["stamp_card_id"].i()); u.newStamps -= body["stamp_ids"].ints().toSet() }
            "POST user/citizen_service/use" -> useCitizenService(registered(u), body["store_id"].i())
            "POST user/on/app/launch" -> appLaunch(u)
            else -> throw Fail(404, "Not Found")
        }
    }

    private fun ok(action: () -> Unit): Map<String, Any?> { action(); return mapOf("message" to "OK") }
    private fun registered(a: Account) = a.takeIf { it.registered } ?: throw Fail(404, "ユーザー情報が登録されていません")
    private fun invalid(field: String, msg: String): Nothing = throw Fail(422, msg, listOf(mapOf("field" to field, "messages" to listOf(msg))))
    private fun matches(text: String, vararg fields: Any?) = text.isBlank() || text.trim().split(Regex("\\s+")).all { w -> fields.any { (it as? String)?.contains(w, true) == true } }
    private fun today() = LocalDate.now().toString()

    // ---- users ----
    private fun userInfo(a: Account) = mapOf("machipass_user" to a.machipass + ("id" to a.id), "user" to a.user)

    private fun saveUser(a: Account, b: Obj) {
        val errors = mutableListOf<Map<String, Any?>>()
        fun err(field: String, msg: String) { errors += mapOf("field" to field, "messages" to listOf(msg)) }
        val year = LocalDate.now().year
        val nickname = b["nickname"] as? String ?: ""
        val passcode = b["passcode"] as? String ?: ""
        val workplace = b["workplace_name"] as? String ?: ""
        val zip = b["zip"] as? String ?: ""
        val worker = passcode.isNotEmpty() || workplace.isNotEmpty()
        if (nickname.length > 20) err("nickname", "ニックネームは20文字以内で入力してください")
        if (!zip.matches(Regex("\\d{7}"))) err("zip", "郵便番号は7桁の数字で入力してください")
        if (b["gender"].i() !in 1..3) err("gender", "性別を選択してください")
        if (b["birth_year"].i() !in 1900..year) err("birth_year", "生年を選択してください")
        if (b["birth_month"].i() !in 1..12) err("birth_month", "生まれ月を選択してください")
        if (b["genres"].ints().any { it !in 1..21 }) err("genres", "興味のあるジャンルが不正です")
        if (worker) {
            if (!passcode.matches(Regex("\\d{4}"))) err("passcode", "パスコードは4桁の数字で入力してください")
            if (workplace.isEmpty() || workplace.length > 100) err("workplace_name", "勤務先名は100文字以内で入力してください")
            if (b["citizen_year"].i() !in 1960..year) err("citizen_year", "勤務開始年を選択してください")
            if (b["citizen_month"].i() !in 1..12) err("citizen_month", "勤務開始月を選択してください")
        }
        if (errors.isNotEmpty()) throw Fail(422, "入力内容に誤りがあります", errors)
        a.user = mutableMapOf(
            "nickname" to nickname, "zip" to zip, "gender" to b["gender"].i(), "genres" to b["genres"].ints(),
            "birth_year" to b["birth_year"].i().toString(), "birth_month" to b["birth_month"].i().toString(),
            "passcode" to passcode.takeIf { worker }, "workplace_name" to workplace.takeIf { worker },
            "citizen_year" to b["citizen_year"].i()?.toString()?.takeIf { worker },
            "citizen_month" to b["citizen_month"].i()?.toString()?.takeIf { worker },
            "type" to if (worker) 1 else 4,
        )
        if (!a.registered) starterFishes.forEach { a.fishes.putIfAbsent(it, true) }
        a.registered = true
    }

    private fun changePasscode(a: Account, b: Obj) {
        if (!a.isWorker) throw Fail(422, "勤務者のみ変更できます")
        val p = b["passcode"] as? String ?: ""
        if (!p.matches(Regex("\\d{4}"))) invalid("passcode", "パスコードは4桁の数字で入力してください")
        a.user["passcode"] = p
    }

    // ---- home, announcements ----
    private fun home(a: Account?): Map<String, Any?> {
        val card = cards.first()
        val worker = a?.takeIf { it.isWorker }?.let { w ->
            mapOf("citizens_card_expired_at" to "${(w.user["citizen_year"].i() ?: LocalDate.now().year) + 1}-03-31",
                "stamp_max" to card["stamp_count"].i(), "stamp_progress" to acquiredOn(w, card).size)
        }
        return mapOf("coupons" to visibleCoupons(a), "menus" to seed["home_menus"], "news" to seed["home_news"], "worker" to worker)
    }

    private fun announcementList(q: Map<String, String>): Map<String, Any?> {
        val list = announcements.filter { n ->
            (q["is_pickup"].i() != 1 || n["is_pickup"] == true) &&
                (q["category"].i()?.let { it == n["category"].i() } ?: true) &&
                matches(q["search"].orEmpty(), n["name"], n["text"])
        }.map { it + ("store_name" to it["store_id"].i()?.let { id -> store(id)["name"] }) }
        return mapOf("announcements" to list, "categories" to categories)
    }

    private fun announcementDetail(id: Int): Map<String, Any?> {
        val n = announcements.firstOrNull { it["id"].i() == id } ?: throw Fail(404, "お知らせが見つかりません")
        val s = n["store_id"].i()?.let { store(it) }
        return mapOf("announcement" to n + mapOf(
            "category" to categories.firstOrNull { it["id"].i() == n["category"].i() }?.get("name"),
            "store_name" to s?.get("name"), "store_kana_name" to s?.get("name_kana"), "store_logo" to s?.get("logo_img_url"),
            "store_tel" to s?.get("tel"), "floor_name" to s?.get("floor_name")))
    }

    // ---- stores ----
    private fun store(id: Int?) = stores.firstOrNull { it["id"].i() == id } ?: throw Fail(404, "店舗が見つかりません")

    private fun storeList(a: Account, list: List<Obj> = stores, keep: (Obj) -> Boolean) =
        filters + ("stores" to list.filter(keep).map { it + ("citizen_service" to it["citizen_service"].o()["title"]) })

    private fun storeDetail(a: Account, s: Obj) = s + mapOf(
        "floor" to s["floor_name"], "is_favorite" to (s["id"].i() in a.favStores),
        "coupons" to visibleCoupons(a).filter { s["id"].i() in it["store_ids"].ints() })

    // ---- coupons ----
    private fun coupon(id: Int?) = coupons.firstOrNull { it["id"].i() == id } ?: throw Fail(404, "クーポンが見つかりません")
    private fun couponJson(a: Account?, c: Obj) = c + ("is_favorite" to (a != null && c["id"].i() in a.favCoupons))
    private fun usable(a: Account?, c: Obj): Boolean {
        val id = c["id"].i()
        return (c["benefit_only"] != true || a?.ownedCoupons?.contains(id) == true) &&
            !(c["usage_count"].i() == 1 && a?.usedCoupons?.contains(id) == true)
    }
    private fun visibleCoupons(a: Account?) = coupons.filter { usable(a, it) }.map { couponJson(a, it) }

    private fun useCoupons(a: Account, b: Obj) {
        val ids = b["coupon_ids"].ints()
        if (ids.isEmpty()) invalid("coupon_ids", "クーポンを選択してください")
        ids.map { coupon(it) }.forEach { if (!usable(a, it)) throw Fail(422, "「${it["name"]}」は利用済みか、利用できません") }
        a.usedCoupons += ids
    }

    // ---- stamps, benefits, fish ----
    private fun card(id: Int?) = cards.firstOrNull { it["id"].i() == id } ?: throw Fail(404, "スタンプカードが見つかりません")
    private fun stampIds(card: Obj) = (1..card["stamp_count"].i()!!).map { card["id"].i()!! * 100 + it }
    private fun acquiredOn(a: Account, card: Obj) = stampIds(card).filter { it in a.stamps }
    private fun stampJson(a: Account, card: Obj, id: Int) = mapOf(
        "id" to id, "position" to id % 100, "is_reward" to (id % 100 in card["reward_positions"].ints()),
        "has_acquired" to (id in a.stamps), "needs_animation_execution" to (id in a.newStamps))
    private fun cardJson(a: Account, card: Obj) = card - listOf("benefits", "stamp_count", "reward_positions") +
        ("stamps" to stampIds(card).map { stampJson(a, card, it) })
    private fun fishes(a: Account) = a.fishes.map { (id, dialog) -> mapOf("id" to id, "needs_dialog_execution" to dialog) }

    /** Gives [a] the next stamp of [card]; null when the card is full. */
    private fun addStamp(a: Account, card: Obj): Int? = stampIds(card).firstOrNull { it !in a.stamps }?.also { a.stamps += it; a.newStamps += it }

    private fun acquiredResult(a: Account, card: Obj, id: Int?) =
        mapOf("acquired_stamps" to listOfNotNull(id?.let { stampJson(a, card, it) }), "stamp_card_id" to card["id"].i())

    private fun useCitizenService(a: Account, storeId: Int?): Map<String, Any?> {
        val s = store(storeId)
        if (s["citizen_service"] == null) throw Fail(422, "この店舗では区民サービスを利用できません")
        if (!a.isWorker) throw Fail(422, "区民サービスは勤務者・区民登録が必要です")
        if (!a.dailyUse.add("citizen:$storeId:${today()}")) throw Fail(422, "本日は既にこの店舗で利用済みです")
        val card = cards.first { it["type"] == "0" }
        return acquiredResult(a, card, addStamp(a, card))
    }

    private fun appLaunch(a: Account): Map<String, Any?> {
        val card = cards.first { it["daily_launch_stamp"] == true }
        val id = if (a.isWorker && a.dailyUse.add("launch:${today()}")) addStamp(a, card) else null
        return acquiredResult(a, card, id)
    }

    private fun qrStamp(a: Account, b: Obj): Map<String, Any?> {
        val qr = qrcodes.firstOrNull { it["id"].i() == b["qrcode_id"].i() && it["token"] == b["token"] } ?: throw Fail(422, "無効なQRコードです")
        if (!a.qrUsed.add(qr["id"].i()!!)) throw Fail(422, "このスタンプは取得済みです")
        val card = card(qr["stamp_card_id"].i())
        val id = addStamp(a, card) ?: throw Fail(422, "スタンプカードは満了しています")
        return mapOf("stamp_acquisition" to mapOf("is_reward" to (id % 100 in card["reward_positions"].ints()), "position" to id % 100, "stamp_card_id" to card["id"].i()))
    }

    /** reason is an index into the app's StampBenefitStateType: 0 available, 1 over lottery, 2 acquired, 3 shortage, 4 lost. */
    private fun reason(a: Account, card: Obj, b: Obj): Int {
        val won = a.benefits[b["id"].i()]
        return when {
            won == true -> 2
            won == false -> 4
            acquiredOn(a, card).size < b["required_stamps_count"].i()!! -> 3
            b["genre"].i() == 2 && accounts.values.count { it.benefits[b["id"].i()] == true } >= (b["winners_limit"].i() ?: Int.MAX_VALUE) -> 1
            else -> 0
        }
    }

    private fun benefitGroups(a: Account, card: Obj) = card["benefits"].objs().groupBy { it["required_stamps_count"].i() }.toSortedMap(compareBy { it })
        .map { (count, list) ->
            mapOf("required_stamps_count" to count, "benefits" to list.map { b ->
                val r = reason(a, card, b)
                b + mapOf("state" to mapOf("is_acquirable" to (r == 0), "reason" to r),
                    "challenge_options" to mapOf("winners_limit" to b["winners_limit"]),
                    // A gift without a coupon (a fish) is shown through its own display coupon.
                    "coupon" to (b["coupon_id"].i()?.let { couponJson(a, coupon(it)) } ?: b["coupon"]))
            })
        }

    private fun acquireBenefit(a: Account, id: Int?): Boolean {
        val card = cards.firstOrNull { c -> c["benefits"].objs().any { it["id"].i() == id } } ?: throw Fail(404, "特典が見つかりません")
        val b = card["benefits"].objs().first { it["id"].i() == id }
        val messages = listOf(null, "抽選は終了しました", "この特典は獲得済みです", "スタンプが足りません", "この特典の抽選は終了しています")
        reason(a, card, b).takeIf { it != 0 }?.let { throw Fail(422, messages[it]!!) }
        val win = b["genre"].i() != 2 || Math.random() < ((b["win_rate"] as? Number)?.toDouble() ?: 1.0)
        a.benefits[id!!] = win
        if (win) {
            b["coupon_id"].i()?.let { a.ownedCoupons += it; a.usedCoupons -= it }
            b["fish_id"].i()?.let { a.fishes[it] = true }
        }
        return win
    }

    companion object {
        private val GUEST = setOf("GET home", "GET announcements", "GET announcements/#", "GET stores/shop", "GET stores/restaurant",
            "GET stores/amusement", "GET stores/search", "GET stores/#")
    }
}
