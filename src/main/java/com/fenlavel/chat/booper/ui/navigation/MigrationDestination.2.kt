package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

/**
 * isDatabase is serialized as part of the route.
 */
@Serializable
data class MigrationDestination(
    val isDatabase: Boolean,
) : NavigationRoute
