/*
 * Holds a reference to BridgeSpaceFilterSettings.Companion's readFromPrefs, so it can be passed as
 * a value.
 */
package com.fenlavel.inbox

internal val BridgeSpacesRepositoryGetBridgeSpaces1 = BridgeSpaceFilterSettings.Companion::readFromPrefs
