/*
 * Gives the login request and code that several onboarding states carry.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

interface CodeProvider {
  val loginRequest: String

  val code: String
}
