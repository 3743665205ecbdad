/*
 * Gives the email field carried by every GetStartedState except InputUsernamePassword.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

interface EmailProvider {
  val email: String
}
