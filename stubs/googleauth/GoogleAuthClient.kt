// Stand-in for the Google authorization client (Google Identity Services' authorization, a
// sign-in service this build can't reach): every authorization answers unavailable.
package googleauth

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleAuthClient {
    /** Fails with API_NOT_CONNECTED: Google sign-in is unavailable here. */
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google sign-in is unavailable")))
}
