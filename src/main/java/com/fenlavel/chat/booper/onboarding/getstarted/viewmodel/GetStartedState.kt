/*
 * Models each step of the get-started onboarding as an immutable state, and every state carries
 * the selected Environment. States that hold an address implement EmailProvider, and those holding
 * a login request also implement CodeProvider. Shared code can therefore read email, loginRequest
 * and code without matching every subtype. InputUsernamePassword stands apart: it holds a username
 * and password and no email.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

import com.fenlavel.datastore.Environment

sealed interface GetStartedState {
  val environment: Environment

  data class InputEmail(
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, EmailProvider

  data class WaitListed(
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, EmailProvider

  data class InputCode(
    override val loginRequest: String,
    override val code: String,
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, CodeProvider, EmailProvider

  /**
   * Because timestamp is part of data-class equality, two errors with the same message and email
   * still compare unequal when their timestamps differ.
   */
  data class CodeRequestError(
    val errorMessage: String,
    val timestamp: Long,
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, EmailProvider

  data class CodeSubmissionError(
    val errorMessage: String,
    val timestamp: Long,
    override val loginRequest: String,
    override val code: String,
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, CodeProvider, EmailProvider

  /**
   * Keeps loginRequest, code and email next to leadToken and the suggestions, so this state still
   * carries every earlier input.
   */
  data class CreateNewUser(
    val isFree: Boolean,
    val leadToken: String,
    override val loginRequest: String,
    override val code: String,
    override val email: String,
    val usernameSuggestions: List<String>,
    override val environment: Environment,
  ) : GetStartedState, CodeProvider, EmailProvider

  data class InputUsernamePassword(
    val username: String,
    val password: String,
    override val environment: Environment,
  ) : GetStartedState

  /**
   * jwtToken sits beside the earlier inputs, which stay readable through CodeProvider and
   * EmailProvider.
   */
  data class LoginTokenLoaded(
    val jwtToken: String,
    val isFree: Boolean,
    override val loginRequest: String,
    override val code: String,
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, CodeProvider, EmailProvider

  data class RequestingCode(
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, EmailProvider

  data class SubmittingCode(
    override val loginRequest: String,
    override val code: String,
    override val email: String,
    override val environment: Environment,
  ) : GetStartedState, CodeProvider, EmailProvider
}
