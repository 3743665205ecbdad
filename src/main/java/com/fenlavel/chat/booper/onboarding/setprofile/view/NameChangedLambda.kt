/*
 * Passes each name string it receives to onNameChanged unchanged.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

internal class NameChangedLambda(private val onNameChanged: (String) -> Unit) :
    (String) -> Unit {

    override fun invoke(name: String) {
        onNameChanged(name)
    }
}
