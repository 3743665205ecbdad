/*
 * Bridges transcode completion callbacks into the shared result flow that awaitExportResult
 * suspends on. On completion it hands null to the flow, and on failure it hands over the export
 * exception, so a waiting caller can tell the two outcomes apart.
 */
package com.fenlavel.chat.booper.core.work

import androidx.media3.transformer.C_2
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.T_2
import androidx.media3.transformer.h_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.d
import nb.a_2

class TranscodeListener(
  private val resultFlow: MutableSharedFlow<ExportException?>,
) : T_2.c_2 {

  override fun a(composition: h_2, exportResult: C_2) {
    super.a(composition, exportResult)
    val logger = a_2.a
    logger.m("BugReportWorker")
    logger.a("Transcode completed successfully")
    // A null result signals a successful transcode.
    this.resultFlow.d(null)
  }

  /**
   * Passing the exception itself, rather than null, is what lets awaitExportResult return the
   * failure to its caller.
   */
  override fun b(composition: h_2, exportResult: C_2, exportException: ExportException) {
    super.b(composition, exportResult, exportException)
    val logger = a_2.a
    logger.m("BugReportWorker")
    logger.d(exportException)
    this.resultFlow.d(exportException)
  }
}
