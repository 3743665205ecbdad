package registration

import com.fenlavel.chat.booper.onboarding.phoneregistration.viewmodel.PhoneRegistrationErrorType

/**
 * The steps of PhoneRegistrationViewModel's phone registration: Initial reads the phone number,
 * then asks for the permission to read it or begins the registration at the bridge, which may
 * ask for an SMS to its gateway (SendSms); it ends in Success or Error.
 */
sealed class PhoneRegistrationState {
    data object Initial : PhoneRegistrationState()

    data object RequestPhonePermission : PhoneRegistrationState()

    data object BeginRegistration : PhoneRegistrationState()

    /** The SMS text the bridge asks to be sent to its gateway number. */
    data class SendSms(val gateway: String, val sms: String) : PhoneRegistrationState()

    /** testSuccess: the bridge's IDS test passed (the next screen), else Apple sign-in follows. */
    data class Success(val testSuccess: Boolean) : PhoneRegistrationState()

    /** message: shown instead of the general text when set. */
    data class Error(
        val type: PhoneRegistrationErrorType,
        val message: String? = null,
        val finishTimestampMS: Long,
    ) : PhoneRegistrationState()
}
