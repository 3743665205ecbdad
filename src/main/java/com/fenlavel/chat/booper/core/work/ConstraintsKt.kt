package com.fenlavel.chat.booper.core.work

import android.os.Build
import androidx.camera.camera2.internal.u0_2
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.utils.NetworkRequestCompat

@JvmField
val isBelowAndroid12 =
  Build.VERSION.SDK_INT < Build.VERSION_CODES.S

internal fun NetworkConstraints.toWorkConstraints(): Constraints {
  var networkRequest =
    NetworkRequestCompat(null)
  var recommendedNetworkType =
    NetworkType.NOT_REQUIRED
  val contentUriTriggers = mutableSetOf<Constraints.ContentUriTrigger>()
  // background wins over network: background needs an unmetered network, network alone any
  // connection, and with neither set the request stays empty and the type NOT_REQUIRED.
  if (background) {
    recommendedNetworkType = NetworkType.UNMETERED
    networkRequest = u0_2.c(recommendedNetworkType, "networkType", null)
  } else if (network) {
    recommendedNetworkType = NetworkType.CONNECTED
    networkRequest = u0_2.c(recommendedNetworkType, "networkType", null)
  }

  // Only the network is constrained. Charging, idle, battery and storage stay off, and no content
  // URI triggers are set.
  return Constraints(
    networkRequest,
    recommendedNetworkType,
    false,
    false,
    false,
    false,
    -1L,
    -1L,
    contentUriTriggers.toSet()
  )
}
