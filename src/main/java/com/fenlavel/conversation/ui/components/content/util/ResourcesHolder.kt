package com.fenlavel.conversation.ui.components.content.util

import android.content.res.Resources

/**
 * Holds [Resources] for handler classes.
 */
class ResourcesHolder(val resources: Resources)
