/*
 * Returns true only when isCrownBeta holds and networkRestricted is false.
 */
package com.fenlavel.chat.booper.settings

fun shouldShowNetworkRestrictedCard(isCrownBeta: Boolean, networkRestricted: Boolean) = isCrownBeta && !networkRestricted
