package relogin

import credentials.AppleCredentials

/**
 * The steps of the Apple ID re-login (AppleReloginViewModel): the Apple ID login, its two-factor
 * code, and an app-specific password made with a code.
 */
sealed interface AppleReloginState {

    sealed interface Login : AppleReloginState {
        data object Idle : Login

        data class Submitting(val appleCredentials: AppleCredentials) : Login

        data class Starting(val appleCredentials: AppleCredentials) : Login

        data class Failed(val appleCredentials: AppleCredentials, val shouldRetry: Boolean) : Login

        data class Succeeded(val appleCredentials: AppleCredentials, val smsSent: Boolean) : Login
    }

    sealed interface TwoFactor : AppleReloginState, TwoFactorState {
        val appleCredentials: AppleCredentials
        val smsSent: Boolean

        override fun appleCredentials(): AppleCredentials = appleCredentials

        override fun smsSent(): Boolean = smsSent

        data class Prompt(
            override val appleCredentials: AppleCredentials,
            override val smsSent: Boolean,
        ) : TwoFactor

        /** smsSent is the previous step's; codeFromSms says whether this code came from an SMS. */
        data class Submitting(
            override val appleCredentials: AppleCredentials,
            val tfaCode: String,
            override val smsSent: Boolean,
            val codeFromSms: Boolean,
        ) : TwoFactor

        data class Error(
            override val appleCredentials: AppleCredentials,
            val tfaCode: String,
            override val smsSent: Boolean,
        ) : TwoFactor

        /** The two-factor step asks for an app-specific password instead of a code. */
        data class AppSpecificPasswordRequired(
            override val appleCredentials: AppleCredentials,
            override val smsSent: Boolean,
        ) : TwoFactor
    }

    sealed interface AppSpecificPassword : AppleReloginState {
        val appleCredentials: AppleCredentials

        data class Requested(override val appleCredentials: AppleCredentials) : AppSpecificPassword

        /** The bridge sent a code to phoneNumber to create the password with. */
        data class Prompt(
            override val appleCredentials: AppleCredentials,
            val phoneNumber: String,
        ) : AppSpecificPassword

        data class Submitting(
            override val appleCredentials: AppleCredentials,
            val tfaCode: String,
            val smsSent: Boolean,
        ) : AppSpecificPassword

        data class Done(
            override val appleCredentials: AppleCredentials,
            val password: String,
            val smsSent: Boolean,
        ) : AppSpecificPassword

        data class Failed(
            override val appleCredentials: AppleCredentials,
            val message: String?,
        ) : AppSpecificPassword
    }
}

/**
 * A step of the two-factor login: the credentials it was reached with and whether the code went by
 * SMS.
 */
interface TwoFactorState {
    fun appleCredentials(): AppleCredentials

    fun smsSent(): Boolean
}
