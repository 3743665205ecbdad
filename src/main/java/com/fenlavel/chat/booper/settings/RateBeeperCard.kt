/*
 * Returns true when either isBeeper or isCrownBeta is true, otherwise false.
 */
package com.fenlavel.chat.booper.settings

fun shouldShowRateBeeperCard(isBeeper: Boolean, isCrownBeta: Boolean) = isBeeper || isCrownBeta
