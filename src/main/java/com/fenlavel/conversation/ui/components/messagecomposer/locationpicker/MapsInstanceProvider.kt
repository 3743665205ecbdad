/*
 * Function object that returns the result of CameraPositionState.a_3.a() each time it is invoked.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import com.google.maps.android.compose.CameraPositionState

class MapsInstanceProvider : () -> Any? {
    override fun invoke(): Any? {
        return CameraPositionState.a_3.a()
    }
}
