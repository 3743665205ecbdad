package com.fenlavel.media

import coil3.Extras

/** Marks an image request as the timeline's thumbnail request (set, whatever its value), like ImageLoaderExtras' keys. */
val ThumbnailRequestKey: Extras.Key<String?> = Extras.Key(default = null)
