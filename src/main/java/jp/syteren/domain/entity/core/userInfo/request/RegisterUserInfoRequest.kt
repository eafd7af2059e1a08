/*
 * Holds a user registration form and is sent as JSON by Moshi. Moshi writes the plain string
 * fields and the computed getters, while the @Transient picker inputs stay out of the JSON. Each
 * update function returns a copy, so the caller must replace its state with the returned instance.
 * validRequired combines blank and selection checks with the message validators, and a validator
 * returning R.string.empty_message means no error.
 */
package jp.syteren.domain.entity.core.userInfo.request

import java.time.LocalDateTime
import java.time.Year

import jp.syteren.domain.entity.core.R
import jp.syteren.domain.entity.core.type.GenderType
import jp.syteren.domain.entity.core.userInfo.type.InterestGenreType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterUserInfoRequest(
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "passcode") val passcode: String = "",
    @Json(name = "workplace_name") val workplaceName: String = "",
    @Json(name = "zip") val zip: String = "",

    /*
     * 以下はviewのpickerのバインドおよびバリデーションのために使用するパラメータ
     */
    @Transient val birthYearInput: String = EmptySelectBox,
    @Transient val birthMonthInput: String = EmptySelectBox,
    @Transient val citizenYearInput: String = InitialCitizenYear,
    @Transient val citizenMonthInput: String = InitialCitizenMonth,
    @Transient val isWorker: Boolean = false,
    @Transient val genderType: GenderType? = null,
    @Transient val interestedGenreType: Set<InterestGenreType> = mutableSetOf(),
) {

    /*
     * 以下は上記の入力情報から算出されるパラメータ
     */
    @Json(name = "birth_year") var birthYear: Int? = null
        get() = birthYearInput.toIntOrNull()

    /**
     * The backing field is never read: each getter parses its picker input, so "-" or "" yields
     * null and "4" yields 4.
     */
    @Json(name = "birth_month") var birthMonth: Int? = null
        get() = birthMonthInput.toIntOrNull()

    @Json(name = "citizen_year") var citizenYear: Int? = null
        get() = citizenYearInput.toIntOrNull()

    @Json(name = "citizen_month") var citizenMonth: Int? = null
        get() = citizenMonthInput.toIntOrNull()

    @Json(name = "gender") var gender: Int? = null
        get() = genderType?.request

    /**
     * Maps each selected genre to its request code on every read, so genres follows
     * interestedGenreType on every copy.
     */
    @Json(name = "genres") var genres: List<Int> = listOf()
        get() = interestedGenreType.map { it.request }

    /*
     * 以下はpicker用算出パラメータ
     */
    private val currentYear: Int by lazy { Year.now().value }
    /**
     * Built at construction, which forces currentYear; each copy builds its own list, from "1900"
     * up to the current year.
     */
    val birthYearRange: List<String> =
        (BirthYearLimit..currentYear).map { it.toString() }
    val citizenYearRange: List<String> =
        (SunshineCityEstablishmentYearLimit..currentYear).map { it.toString() }
    /**
     * Months are unpadded ("1" to "12"), so toIntOrNull in the month getters parses them directly.
     */
    fun monthRange(): List<String> {
        return (1..12).map { it.toString() }
    }

    /*
     * 以下はバリデーション用に使用するfunction
     */

    fun updateInterestedGenre(
        isSelected: Boolean,
        selectInterestGenreType: InterestGenreType,
    ): RegisterUserInfoRequest {
        // Set plus and minus are idempotent, so adding a genre already selected or removing an
        // absent one leaves an equal set.
        return copy(
            interestedGenreType = if (isSelected) {
                interestedGenreType + selectInterestGenreType
            } else {
                interestedGenreType - selectInterestGenreType
            }
        )
    }

    fun updatePasscode(newValue: String): RegisterUserInfoRequest {
        val requestPasscode = when {
            // Input longer than 4 characters is ignored and the current state is kept; non-digits
            // still pass here and are flagged by validPasscode.
            newValue.length > 4 -> null
            else -> newValue
        }
        return requestPasscode?.let { copy(passcode = it) } ?: this
    }

    fun updateZip(newValue: String): RegisterUserInfoRequest {
        val requestZip = when {
            // For example "12345678" or "123-4" returns this unchanged, so the field never holds
            // more than 7 digits.
            newValue.length > 7 -> null
            newValue.any { !it.isDigit() } -> null
            else -> newValue
        }
        return requestZip?.let { copy(zip = it) } ?: this
    }

    fun isWorkerValidation(): RegisterUserInfoRequest {
        // Non-workers get their citizen inputs set to "", not EmptySelectBox, so the citizen
        // checks in validRequired pass for them.
        return copy(
            passcode = if (isWorker) passcode else "",
            workplaceName = if (isWorker) workplaceName else "",
            citizenYearInput = if (isWorker) citizenYearInput else "",
            citizenMonthInput = if (isWorker) citizenMonthInput else "",
        )
    }

    fun validRequired(): Boolean {
        return when {
            // Branches are checked in order and the first failing one returns false.
            genderType == null -> false
            zip.isBlank() -> false
            !validWorkerRequired() -> false
            listOf(
                validZip(),
                validNickname(),
            ).any { it != R.string.empty_message } -> false
            listOf(
                birthYearInput,
                birthMonthInput,
            ).any { it == EmptySelectBox } -> false
            // These default to the current year and month, so they fail only if a picker is set
            // back to "-".
            listOf(
                citizenYearInput,
                citizenMonthInput,
            ).any { it == EmptySelectBox } -> false
            else -> true
        }
    }

    private fun validWorkerRequired(): Boolean {
        return when {
            // Non-workers skip every worker check.
            !isWorker -> true
            passcode.isBlank() -> false
            workplaceName.isBlank() -> false
            listOf(
                validPasscode(),
                validWorkplaceName(),
            ).any { it != R.string.empty_message } -> false
            else -> true
        }
    }

    fun validZip(): Int {
        return when {
            zip.any { !it.isDigit() } -> R.string.require_only_number
            // A blank zip passes here because validRequired checks blankness separately; "12345"
            // gives the digit-count message.
            zip.isNotBlank() && zip.length != 7 -> R.string.require_zip_digit_count
            else -> R.string.empty_message
        }
    }

    fun validPasscode(): Int {
        return when {
            passcode.any { !it.isDigit() } -> R.string.require_only_number
            // As with zip, a blank passcode is not an error here; "12" gives the digit-count
            // message.
            passcode.isNotBlank() && passcode.length != 4 -> R.string.require_passcode_digit_count
            else -> R.string.empty_message
        }
    }

    fun validNickname(): Int {
        return when {
            // Length counts UTF-16 chars, so one emoji may count as two.
            nickname.length > 20 -> R.string.require_nickname_digit_count
            else -> R.string.empty_message
        }
    }

    fun validWorkplaceName(): Int {
        return when {
            workplaceName.let { it.length > 100 } -> R.string.require_workplace_name_digit_count
            else -> R.string.empty_message
        }
    }

    companion object {
        private const val BirthYearLimit = 1900
        private const val SunshineCityEstablishmentYearLimit = 1960
        const val EmptySelectBox = "-"
        /**
         * Evaluated once when the companion loads, so a long-lived process keeps the year and
         * month from that moment.
         */
        val InitialCitizenYear: String = LocalDateTime.now().year.toString()
        val InitialCitizenMonth: String = LocalDateTime.now().monthValue.toString()
    }
}
