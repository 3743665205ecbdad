/*
 * An identity update for SentData that returns its input unchanged.
 */
package com.fenlavel.database.persistent.affinity

import app.breadcrumb.SentData

private object BreadcrumbEntityUpdate2 : (SentData) -> SentData {
  override fun invoke(sentData: SentData): SentData {
    return sentData
  }
}
