package com.fenlavel.core.changes

/** A change to the labels (definitions or room assignments) made on this device. */
data object LabelChangeSource : Change2
