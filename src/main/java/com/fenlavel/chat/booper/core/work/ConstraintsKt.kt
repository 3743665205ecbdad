package com.fenlavel.chat.booper.core.work

import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType

@JvmField
val isBelowAndroid12 =
  Build.VERSION.SDK_INT < Build.VERSION_CODES.S

internal fun NetworkConstraints.toWorkConstraints(): Constraints {
  var recommendedNetworkType =
    NetworkType.NOT_REQUIRED
  val contentUriTriggers = mutableSetOf<Constraints.ContentUriTrigger>()
  // background wins over network: background needs an unmetered network, network alone any
  // connection, and with neither set the type stays NOT_REQUIRED.
  if (background) {
    recommendedNetworkType = NetworkType.UNMETERED
  } else if (network) {
    recommendedNetworkType = NetworkType.CONNECTED
  }

  // Only the network is constrained. Charging, idle, battery and storage stay off, and no content
  // URI triggers are set.
  return Constraints(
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
