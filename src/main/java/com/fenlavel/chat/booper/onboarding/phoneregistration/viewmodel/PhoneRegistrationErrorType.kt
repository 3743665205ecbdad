/*
 * Lists five phone registration failure kinds: two timeouts and three errors.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel

enum class PhoneRegistrationErrorType {
    TIMEOUT_RECEIVING_SMS,
    TIMEOUT_REGISTERING_NUMBER,
    ERROR_DETECTING_NUMBER,
    ERROR_SENDING_SMS,
    ERROR_REGISTERING_NUMBER;
}
