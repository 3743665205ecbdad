/*
 * Wraps a PhoneNumberUtil call that gets the cleaned number, the country code in upper case, true
 * and a PhoneNumber.
 */
package com.fenlavel.extensions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Locale

private fun PhoneNumberUtil.formatE164(cleaned: String, countryCode: String, phoneNumber: PhoneNumber) {
    // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
    v(cleaned, countryCode.uppercase(Locale.ROOT), true, phoneNumber)
}
