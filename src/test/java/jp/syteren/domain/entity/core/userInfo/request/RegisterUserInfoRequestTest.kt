/*
 * Tests the registration request's update and validation methods, starting from a filled-in
 * request. Each update returns a new request and keeps the old value when the input is rejected.
 * The valid methods return a message resource id, while validRequired returns whether the form can
 * be sent. Worker fields are checked on top of the required fields.
 */
package jp.syteren.domain.entity.core.userInfo.request

import jp.syteren.domain.entity.core.R
import jp.syteren.domain.entity.core.type.GenderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterUserInfoRequestTest {

    /**
     * Filled in enough to pass validRequired as a non-worker; each test changes only what it
     * checks.
     */
    private val filled = RegisterUserInfoRequest(zip = "1700013", birthYearInput = "1990", birthMonthInput = "4", genderType = GenderType.MEN)

    @Test
    fun zipTakesSevenDigitsOnly() {
        // Seven digits are taken, while eight digits and letters are rejected, so the chain ends
        // on "1234567".
        assertEquals("1234567", filled.updateZip("1234567").updateZip("12345678").updateZip("12a").zip)
        // Six digits keep the request but fail validation with the digit-count message.
        assertEquals(R.string.require_zip_digit_count, filled.updateZip("123456").validZip())
        assertFalse(filled.updateZip("123456").validRequired())
    }

    @Test
    fun passcodeTakesFourDigits() {
        // A fifth digit is refused, so the passcode stays "1234".
        assertEquals("1234", filled.updatePasscode("1234").updatePasscode("12345").passcode)
        assertEquals(R.string.require_only_number, filled.updatePasscode("12a").validPasscode())
        assertEquals(R.string.require_passcode_digit_count, filled.updatePasscode("123").validPasscode())
    }

    @Test
    fun requiredFieldsAndWorkerFields() {
        assertTrue(filled.validRequired())
        assertFalse(filled.copy(genderType = null).validRequired())
        assertFalse(filled.copy(birthMonthInput = RegisterUserInfoRequest.EmptySelectBox).validRequired())
        // A worker needs a workplace name as well as a passcode; with both, validRequired passes.
        assertFalse(filled.copy(isWorker = true, passcode = "1234").validRequired())
        assertTrue(filled.copy(isWorker = true, passcode = "1234", workplaceName = "商事").validRequired())
        // For a non-worker, isWorkerValidation clears the passcode to "".
        assertEquals("", filled.copy(passcode = "1234").isWorkerValidation().passcode)
    }
}
