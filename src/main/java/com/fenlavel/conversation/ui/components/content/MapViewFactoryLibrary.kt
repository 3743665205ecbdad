package com.fenlavel.conversation.ui.components.content

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.f0_2
import com.google.maps.android.compose.k_2
import com.google.maps.android.compose.l_2
import com.google.maps.android.compose.z_2
import app.maps.internal.d_2

// Library branch of the R8-merged holder MapViewFactory, kept out of the build (excluded.txt): its
// kinds other than 0 are a copy of maps-compose's GoogleMap MapView factory (MapView, component
// callbacks, MapLifecycleEventObserver, MapTagData, attach listener); no app code constructs them.
// MapViewFactory.kt keeps the app's kind 0.
class MapViewFactoryLibrary(
    val kind: Int,
    val mapOptionsProvider: Function0<*>,
) : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        when (kind) {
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
