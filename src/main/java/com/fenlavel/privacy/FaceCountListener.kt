/*
 * Maps each reported face count onto the privacy camera's blur state, logging the count under a
 * FACES tag.
 */
package com.fenlavel.privacy

import timber.log.Timber

internal class FaceCountListener(
  private val privacyCam: PrivacyCam,
) : (Int) -> Unit {
  override fun invoke(faceCount: Int) {
    Timber.tag("FACES")
    Timber.d("Found $faceCount faces")
    // Privacy turns on for zero faces or more than the threshold; with threshold 1, counts 0 and 2
    // blur and 1 does not.
    val isPrivacyEnabled = faceCount > privacyCam.threshold || faceCount == 0
    privacyCam.blurState.setPrivacyActive(isPrivacyEnabled)
  }
}
