/*
 * Lets callers read the transaction id from any state that carries one.
 */
package com.fenlavel.chat.booper.onboarding.login.view

interface TransactionIdHolder {
  val transactionId: String
}
