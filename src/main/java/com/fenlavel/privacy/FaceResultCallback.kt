/*
 * Binds a FaceAnalyzer and one camera ImageProxy into a function object that is called with the
 * list of faces detected in that image.
 */
package com.fenlavel.privacy

import androidx.camera.core.ImageProxy
import facedetection.DetectedFace

internal class FaceResultCallback(
  private val analyzer: FaceAnalyzer,
  private val image: ImageProxy,
) : (List<DetectedFace>) -> Unit {
  override fun invoke(event: List<DetectedFace>) {
    // This callback always throws.
    throw NullPointerException()
  }
}
