/*
 * Phone and contact-handle helpers built on libphonenumber: parsing to E.164, showing numbers in
 * international or national form, and checking validity. asE164FormattedPhone strips the input,
 * parses it on the IO dispatcher, and on failure logs it and returns either null or the raw input.
 * normalize unwraps tel: and mailto: URIs and leaves '@' handles as they are. formatPhoneNumber
 * returns null on failure, while normalizePhoneNumber falls back to its input.
 */
@file:JvmName("IdentifierUtils")

package com.fenlavel.extensions

import android.net.Uri
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * E164 formatted phone numbers.
 *
 * On failure returns null if [makePublic] is true, otherwise the unformatted input.
 * */
suspend fun String.asE164FormattedPhone(
    defaultCountryCode: String? = null,
    log: Boolean = true,
    makePublic: Boolean = false,
    phoneNumber: Phonenumber.PhoneNumber = Phonenumber.PhoneNumber()
): String? {
    val number = this
    // A blank default counts as missing, so the device locale's country decides how numbers
    // without a leading '+' are read.
    val countryCode = defaultCountryCode?.ifBlank { null } ?: run {
        Locale.getDefault().country ?: Locale.US.country
    }

    // Only digits and '+' survive, so "+1 (555) 010-9999" becomes "+15550109999"; letters and
    // other punctuation are dropped silently.
    val phone = buildString {
        for (c in number) {
            if (c in '0'..'9' || c == '+') {
                append(c)
            }
        }
    }

    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        withContext(Dispatchers.IO) {
            // parse fills the passed phoneNumber in place, and format below reads that same
            // object, so a caller-supplied instance ends up holding the parsed fields.
            phoneUtil.parse(phone, countryCode, phoneNumber)
        }

        return phoneUtil.format(
            phoneNumber,
            PhoneNumberUtil.PhoneNumberFormat.E164
        )
    } catch (e: CancellationException) {
        // Rethrown so the Throwable catch below does not swallow coroutine cancellation.
        throw e
    } catch (t: Throwable) {
        if (log) {
            val failedMethod = Throwable().stackTrace.getOrNull(2)?.methodName
            val logger = Logger2.instance
            logger.withTag("asE164")
            logger.e(
                """
            Couldn't convert $number to e164 format, returning ${if (makePublic) {
                    "null"
                } else {
                    "unformatted number"
                }} (defaultCountryCode: $defaultCountryCode): $t // $failedMethod
            """.trimIndent()
            )
        }
        // With makePublic the failure yields null; otherwise the original, unstripped string comes
        // back.
        return number.takeUnless { makePublic }
    }
}

fun normalize(handle: String): String = when {
    handle.startsWith("@") -> handle
    else -> Uri.parse(handle).run {
        // A URI with no scheme-specific part falls through to the elvis below and returns the
        // handle unchanged.
        schemeSpecificPart?.let {
            when (scheme) {
                "tel" -> try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // With a null region, only numbers starting with '+' parse; others throw and
                    // land in the catch.
                    val phoneNumber = phoneUtil.parse(it, null)

                    // A number valid in the device's region is shown in national form, and any
                    // other in international form.
                    phoneUtil.format(
                        phoneNumber,
                        when {
                            phoneUtil.isValidNumberForRegion(
                                phoneNumber,
                                Locale.getDefault().country
                            ) -> PhoneNumberUtil.PhoneNumberFormat.NATIONAL

                            else -> PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                        }
                    )
                } catch (e: Exception) {
                    Logger2.instance.e(e)
                    it
                }

                "mailto" -> it
                else -> {
                    Logger2.instance.w("Unhandled scheme: ${this@run.scheme}")
                    it
                }
            }
        } ?: handle
    }
}

fun isValidPhone(phone: String): Boolean {
    try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // With a null region, numbers without a leading '+' fail to parse and so count as invalid.
        val phoneNumber = phoneUtil.parse(phone, null)

        return phoneUtil.isValidNumber(phoneNumber)
    } catch (_: Exception) {
        // Unparseable input counts as invalid.
    }
    return false
}

fun String.formatInternational(): String {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val phoneNumber = phoneUtil.parse(this, null)
        phoneUtil.format(
            phoneNumber,
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )
    } catch (e: NumberParseException) {
        // Only NumberParseException is caught here, and the input comes back unchanged.
        e.printStackTrace()
        this
    }
}

/**
 * The number in E.164 form, a national number read in [defaultCountryCode]'s country (else the
 * device's); null when it doesn't parse.
 */
@JvmOverloads
fun formatPhoneNumber(phone: String, defaultCountryCode: String? = null): String? = try {
    val phoneUtil = PhoneNumberUtil.getInstance()
    // The region is upper-cased, so "gb" is read as "GB"; a null or blank code uses the device's
    // country.
    val region = defaultCountryCode?.ifBlank { null }?.uppercase(Locale.ROOT) ?: Locale.getDefault().country
    phoneUtil.format(phoneUtil.parse(phone, region), PhoneNumberUtil.PhoneNumberFormat.E164)
} catch (_: NumberParseException) {
    null
}

/** The number in E.164 form, or as given when it doesn't parse. */
fun normalizePhoneNumber(phone: String, defaultCountryCode: String? = null): String =
    formatPhoneNumber(phone, defaultCountryCode) ?: phone
