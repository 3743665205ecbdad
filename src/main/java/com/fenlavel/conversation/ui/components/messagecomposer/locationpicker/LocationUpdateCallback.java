/*
 * Adapts a Function1 callback to LocationPickerKt$LocationPicker$2$1.onLocationUpdate. invoke
 * casts its argument to android.location.Location and forwards it with the captured camera
 * position and three state holders, returning whatever that method returns.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker;

import android.location.Location;

import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function1;

public final class LocationUpdateCallback implements Function1 {
    public final com.google.maps.android.compose.a_2 cameraPositionState;
    public final l1_2 selectedLocation;
    public final l1_2 userLocation;
    public final l1_2 isLoading;

    public LocationUpdateCallback(com.google.maps.android.compose.a_2 cameraPositionState, l1_2 selectedLocation,
                                  l1_2 userLocation, l1_2 isLoading) {
        this.cameraPositionState = cameraPositionState;
        this.selectedLocation = selectedLocation;
        this.userLocation = userLocation;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object obj) {
        l1_2 isLoading = this.isLoading;
        // A non-Location argument throws ClassCastException here, while a null argument passes the
        // cast and reaches onLocationUpdate as null.
        return LocationPickerKt$LocationPicker$2$1.onLocationUpdate(this.cameraPositionState, this.selectedLocation,
                this.userLocation, isLoading, (Location) obj);
    }
}
