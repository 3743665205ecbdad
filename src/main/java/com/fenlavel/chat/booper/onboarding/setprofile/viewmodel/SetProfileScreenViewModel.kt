/*
 * Drives the profile setup screen. On creation it fills a Loaded state from the stored session,
 * then asks Google for the profile scope. If that is granted without a prompt, it fetches userinfo
 * on the IO dispatcher and publishes a second Loaded state. A collector on the same state rebuilds
 * name suggestions on each Loaded emission and may swap a suggested avatar. The screen passes its
 * state back into onNextClicked and onPicturePathProvided, which both cast it to Loaded, so they
 * assume loading has finished.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.viewmodel

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import auth.TokenUserInfoResponse

import com.fenlavel.chat.booper.conversation.UnhandledUriScheme
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.util.cacheDirectory
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Scope

import fileutils.FileFactory

import googleauth.GoogleAuthClient

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess

import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import profile.Avatar
import profile.SetProfileScreenState

import timber.log.Timber

class SetProfileScreenViewModel(
  private val userManager: UserManager,
  private val onDone: () -> Unit,
  private val httpClient: HttpClient,
  private val authorizationClient: GoogleAuthClient,
) : ViewModel() {
  /**
   * Stays Loading if no session exists; every later write is a Loaded value built from the
   * session, the userinfo result or a copy of the current Loaded state.
   */
  val state = MutableStateFlow<SetProfileScreenState>(SetProfileScreenState.Loading)

  val nameSuggestions: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

  init {
    viewModelScope.launch {
      val session = userManager.session.value
      if (session == null) {
        Timber.e("No session data found: error")
        // Returning here leaves state at Loading and skips the authorization request entirely.
        return@launch
      }

      val sessionName = session.name
      val sessionGoogleAvatarUrl = session.avatarUri
      val selectedAvatar = sessionGoogleAvatarUrl?.let { avatarFromUrl(it) }
      Timber.d("selectedAvatar: ${selectedAvatar?.value}")
      // Only a Google avatar yields this URL, for example "...=s96-c" becomes "...=s492-c";
      // avatarFromUrl has already applied the same replacement, so this replace changes nothing
      // more.
      val previousGoogleAvatar =
          (selectedAvatar as? Avatar.Google)?.value?.let {
            it.replace("s96-c", "s492-c")
          }
      Timber.d("previousGoogleAvatar: $previousGoogleAvatar")
      state.value = SetProfileScreenState.Loaded(sessionName, previousGoogleAvatar, selectedAvatar)

      // Ask for the profile scope so the Google avatar can be read
      val requestedScope = Scope("profile")
      val authorizationRequest =
          AuthorizationRequest.builder().setRequestedScopes(listOf(requestedScope)).build()

      authorizationClient.authorize(authorizationRequest)
          .addOnSuccessListener { result ->
            if (result.pendingIntent != null) {
              // A non-null pendingIntent means consent needs user interaction, which is not
              // launched here, so the first Loaded state stays as it is.
              Timber.e("Failed to retrieve google token with profile permission without further user action")
              return@addOnSuccessListener
            }

            viewModelScope.launch(Dispatchers.IO) {
              val accessToken = result.accessToken
              // A null token, a non-success status, a parse failure or an IOException all end as
              // null here, so the URL below falls back to the session URL.
              val googleTokenInfoResponse =
                  if (accessToken == null) {
                    Timber.w("Cannot request Google avatar url, null token")
                    null
                  } else {
                    try {
                      requestUserInfo(accessToken)
                    } catch (e: IOException) {
                      Timber.e(e, "Failed to request Google userinfo")
                      null
                    }
                  }
              val googleAvatarUrl = googleTokenInfoResponse?.avatarUrl ?: sessionGoogleAvatarUrl
              val previousGoogleAvatarUrl =
                  googleAvatarUrl?.let {
                    // Swap the 96px size suffix for the 492px one
                    it.replace("s96-c", "s492-c")
                  }
              Timber.d("Loaded Google avatar url ${googleTokenInfoResponse?.avatarUrl}")
              // Re-read the state here because the user may have edited the name while the
              // userinfo request ran. That name is kept, and a Suggested or UserProvided avatar is
              // kept. Any other avatar is rebuilt from the session URL.
              val currentState = state.value as? SetProfileScreenState.Loaded
              // The userinfo URL only feeds the second field; when the avatar is rebuilt, it comes
              // from the session URL, not from the userinfo result.
              state.value =
                  SetProfileScreenState.Loaded(
                      currentState?.name ?: sessionName,
                      previousGoogleAvatarUrl,
                      currentState?.selectedAvatar?.takeIf {
                        it is Avatar.Suggested || it is Avatar.UserProvided
                      } ?: avatarFromUrl(sessionGoogleAvatarUrl),
                  )
            }
          }
          .addOnFailureListener { e -> Timber.e("Failed to authorize", e) }
    }

    // Writing state inside onEach re-emits the same name, which runs this block again; that run
    // ends because the new suggested avatar is then found in the suggestions.
    state
        .filter { it is SetProfileScreenState.Loaded }
        .map { (it as SetProfileScreenState.Loaded).name }
        .onEach { filledName ->
          val suggestions: List<String> = buildList { repeat(12) { filledName } }

          // Only replace a suggested avatar that the user has not changed.
          val currentState = state.value as? SetProfileScreenState.Loaded
          nameSuggestions.value = suggestions
          if (currentState != null) {
            val currentAvatar = currentState.selectedAvatar
            if (currentAvatar is Avatar.Suggested) {
              val firstSuggestion = suggestions.firstOrNull()
              // A suggested avatar not in the current list is treated as generated for an older
              // name and replaced by the first suggestion; a match is kept.
              val isPreviousAutoGenerated = currentAvatar.value !in suggestions
              if (isPreviousAutoGenerated && firstSuggestion != null) {
                state.value = currentState.copy(selectedAvatar = Avatar.Suggested(firstSuggestion))
              }
            }
          }
        }
        .launchIn(viewModelScope)
  }

  /**
   * An IOException from get propagates to the caller, which catches it; non-success statuses and
   * body parse failures return null instead.
   */
  suspend fun requestUserInfo(googleAccessToken: String): TokenUserInfoResponse? {
    val requestUrl =
        "https://www.googleapis.com/oauth2/v3/userinfo?access_token=" + googleAccessToken
    val httpResponse = httpClient.get(requestUrl)
    if (!httpResponse.status.isSuccess()) {
      Timber.e("TokenInfo returned non-success ${httpResponse.status.value}")
      return null
    }

    try {
      return httpResponse.body()
    } catch (e: Exception) {
      Timber.e(e, "Failed to parse TokenInfo response")
    }

    return null
  }

  fun onNextClicked(currentState: SetProfileScreenState) {
    viewModelScope.launch {
      // Throws ClassCastException if called while the state is still Loading.
      val selectedAvatar = (currentState as SetProfileScreenState.Loaded).selectedAvatar
      // A Google avatar is saved as a null path, so only Suggested and UserProvided values reach
      // updateSessionProfile.
      val avatarPath =
          when (selectedAvatar) {
            is Avatar.Google -> null
            is Avatar.Suggested -> selectedAvatar.value
            is Avatar.UserProvided -> selectedAvatar.value
            else -> null
          }
      userManager.updateSessionProfile(currentState.name, avatarPath)
      onDone.invoke()
    }
  }

  fun onPicturePathProvided(path: String, currentState: SetProfileScreenState, context: Context) {
    viewModelScope.launch {
      val uri = path.toUri()
      val localPath =
          withContext(Dispatchers.IO) {
            // Content URIs are copied into the cache, file URIs are used in place, and any other
            // scheme throws inside this coroutine.
            when (uri.scheme) {
              "content" -> {
                Timber.d("copying content uri to local filesystem for sending for $path")
                val contentResolver = context.contentResolver
                // Passes the same "user-provided-avatar" marker that avatarFromUrl checks when it
                // classifies a stored path.
                val file =
                    FileFactory.create(cacheDirectory(context), "user-provided-avatar", null)
                val inputStream =
                    contentResolver.openInputStream(uri) ?: throw Exception("Failed to open content uri")
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(4096)
                var bytesCopied = 0L
                // Copies in 4096-byte chunks until read returns -1; bytesCopied is only used for
                // the log line.
                while (true) {
                  val read = inputStream.read(buffer)
                  if (read == -1) {
                    break
                  }
                  bytesCopied += read
                  outputStream.write(buffer, 0, read)
                }
                Timber.d("done copying $uri to $file copied $bytesCopied bytes")
                inputStream.close()
                outputStream.close()
                Uri.fromFile(file).path
              }
              "file" -> {
                Timber.d("not copying file uri to local filesystem for sending: $path")
                uri.path
              }
              else -> throw UnhandledUriScheme("Unhandled URI scheme: ${uri.scheme}")
            }
          }
      // Uri.path can be null, and in that case the state is left unchanged; the copy is based on
      // the caller's snapshot, not on state.value.
      if (localPath != null) {
        state.value =
            (currentState as SetProfileScreenState.Loaded).copy(
                selectedAvatar = Avatar.UserProvided(localPath))
      }
    }
  }

  companion object {
    @JvmStatic
    fun avatarFromUrl(url: String?): Avatar? {
      return if (url == null) {
        null
      } else if (url.startsWith("https://") || url.contains("my-google-avatar")) {
        Avatar.Google(url.replace("s96-c", "s492-c"))
      } else if (url.contains("user-provided-avatar")) {
        Avatar.UserProvided(url)
      } else {
        Avatar.Suggested(url)
      }
    }
  }
}
