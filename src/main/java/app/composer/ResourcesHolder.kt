/*
 * Wraps a Resources instance so it can be passed around as one value.
 */
package app.composer

import android.content.res.Resources

class ResourcesHolder(val resources: Resources)
