/*
 * Backs a username-picking screen by holding the typed field value and a validation state as
 * read-only state flows. Text enters through updateUsername. Every later change reaches the
 * abstract onUsernameChanged, which a subclass implements. Two checks turn a string into a
 * NewUserState: validateUsernameFormat is the lenient one, and validateUsername is the full one.
 * Only subclasses can write validationState.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.util.CombineFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal abstract class PickUsernameViewModel :
  ViewModel(),
  KoinComponent {
  /**
   * Koin resolves the Application on first access, which is when a check first builds an error
   * message or getApplication is called.
   */
  private val applicationLazy = inject<Application>()
  private val application by applicationLazy
  private val analyticsLazy = inject<Analytics>()
  private val _username = MutableStateFlow(TextFieldValue(""))
  val usernameFlow = _username.asStateFlow()
  /**
   * Starts at InputState; protected, so outside code only reads it through validationFlow.
   */
  protected val validationState = MutableStateFlow<NewUserState>(NewUserState.InputState)
  val validationFlow = validationState.asStateFlow()

  init {
    // Every username change after the initial value is passed on as plain text
    CombineFlow({ value -> onUsernameChanged((value as TextFieldValue).text) }, usernameFlow.drop(1))
      .launchIn(viewModelScope)
  }

  abstract fun onUsernameChanged(username: String)

  /** The application, as an AndroidViewModel hands it out. */
  @Suppress("UNCHECKED_CAST")
  @JvmName("getApplicationAs") // the private application property's getter has the JVM name getApplication
  fun <T : Application> getApplication(): T = application as T

  /**
   * The check lowercases before testing and has no minimum length or trailing-hyphen rule. So
   * "Ab-" passes as InputState, while "-ab" fails. Length is tested first, so a 40-character
   * string with bad characters reports the length error.
   */
  fun validateUsernameFormat(input: String): NewUserState {
    val username = input.lowercase()
    if (username.length > 32) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_length_limits))
    }
    if (!username.matches(Regex("^[a-z0-9-]+$")) || username.startsWith("-")) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_character_limits))
    }
    return NewUserState.InputState
  }

  /**
   * Unlike validateUsernameFormat, this does not lowercase, so "Alice" fails the character rule.
   * The checks run in a fixed order and the first failure wins. If every check passes, the result
   * is SubmittingState.
   */
  fun validateUsername(username: String): NewUserState {
    // Empty username
    if (username.isBlank()) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_empty_user_name))
    }
    // Must be between 3 and 32 characters
    if (username.length !in 3..32) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_length_limits))
    }
    // Only lowercase letters, digits and hyphens, with no hyphen at either end
    if (!username.matches(Regex("^[a-z0-9-]+$")) || username.startsWith("-") || username.endsWith("-")) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_character_limits))
    }

    // Reserved words anywhere in the name, or a reserved suffix
    val botStrings = listOf("beep", "support", "admin")
    val reservedStrings = listOf("bot")
    // "rebot" fails on the suffix and "myadmin1" on the substring. "botany" passes, because "bot"
    // counts only at the end.
    if (botStrings.any { it in username } || reservedStrings.any { username.endsWith(it) }) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_reserved_strings))
    }
    // Must not be all numeric
    if (username.all { it.isDigit() }) {
      return NewUserState.ErrorState(application.getString(R.string.onboarding_username_non_numeric))
    }
    return NewUserState.SubmittingState
  }

  fun trackAccountCreated() {
    analyticsLazy.value.track(
      "Account Created",
      "bi" to true,
      "is new user" to true,
    )
  }

  /**
   * With skipLowercase false, only the text is lowercased. The copy keeps the selection and
   * composition of the incoming value.
   */
  fun updateUsername(value: TextFieldValue, skipLowercase: Boolean) {
    val mappedUsername = if (skipLowercase) {
      value
    } else {
      value.run {
        val lowercased = text.lowercase()
        if (lowercased != text) copy(text = lowercased) else value
      }
    }
    // TextFieldValue equality includes the selection, so a cursor move with unchanged text still
    // replaces the value.
    if (mappedUsername != _username.value) {
      _username.value = mappedUsername
    }
  }
}
