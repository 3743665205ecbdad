package app.ipc.model

import app.json.Serializers
import com.fenlavel.chat.booper.sdk.isBusy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The flags the shared view model routes on, read from the SDK's state JSON as the SDK wrapper decodes it. */
@RunWith(RobolectricTestRunner::class)
class SdkStateTest {
    private fun state(json: String) = Serializers.primarySerializer.decodeFromString(SdkState.serializer(), json)

    @Test
    fun signedInAndSigningInStatesGiveTheRoutingFlags() {
        val signedIn = state("""{"user_id":"@a:x","access_token":"t","is_verified":true,"secret_storage":true,"key_backup":false,"homeserver":"x"}""")
        assertEquals(listOf(true, false, true, false), listOf(signedIn.isLoggedIn, signedIn.isLoggingIn, signedIn.hasSecretStorage, signedIn.hasKeyBackup))

        val signingIn = state("""{"user_id":"@a:x","access_token":""}""")
        assertEquals(listOf(false, true, true), listOf(signingIn.isLoggedIn, signingIn.isLoggingIn, signingIn.isBusy))
        assertEquals(false, state("{}").isLoggedIn || state("{}").isLoggingIn)
    }
}
