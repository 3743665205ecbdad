package com.fenlavel.conversation.ui.components.content

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.f0_2
import com.google.maps.android.compose.k_2
import com.google.maps.android.compose.l_2
import com.google.maps.android.compose.z_2
import app.maps.internal.d_2

/**
 * kind 0 ignores the String and returns the provider's Boolean. Other kinds build a map view from
 * the Context using options from the provider.
 */
class MapViewFactory(
    val kind: Int,
    val mapOptionsProvider: Function0<*>,
) : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        when (kind) {
            0 -> {
                from as String
                return mapOptionsProvider.invoke() as Boolean
            }
            else -> {
                    val context = from as Context

                    val mapView = d_2(context, mapOptionsProvider.invoke() as GoogleMapOptions)

                    val mapLifecycleCallbacks = k_2(mapView)

                        context.registerComponentCallbacks(mapLifecycleCallbacks)

                    val mapLifecycleObserver = z_2(mapView)

                        // The view tag holds both the callbacks registered on the context and the
                        // observer.
                        val tag = f0_2(mapLifecycleCallbacks, mapLifecycleObserver)
                        mapView.tag = tag

                        val mapLifecycleListener = l_2(mapLifecycleObserver)


                    // This listener wraps the same observer that is stored in the tag.
                    mapView.addOnAttachStateChangeListener(mapLifecycleListener)

                    return mapView

            }
        }
    }
}
