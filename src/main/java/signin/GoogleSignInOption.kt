package signin

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

/** The app's OAuth client as the sign-in service knows it. */
const val GOOGLE_SERVER_CLIENT_ID = "booper-android.apps.googleusercontent.com"

/** The "Sign in with Google" credential option of the onboarding, bound to [nonce]. */
fun GoogleSignInOption(nonce: String): GetSignInWithGoogleOption =
    GetSignInWithGoogleOption.Builder(GOOGLE_SERVER_CLIENT_ID)
        .setNonce(nonce)
        .build()
