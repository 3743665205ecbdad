package com.fenlavel.conversation.ui.components.content.util

/**
 * Holds [android.content.res.Resources] for handler classes: the app's one holder
 * ([app.composer.ResourcesHolder]) under the name this package uses.
 */
typealias ResourcesHolder = app.composer.ResourcesHolder
