/*
 * An identity update for OpenData that returns its input unchanged.
 */
package com.fenlavel.database.persistent.affinity

private object BreadcrumbEntityUpdate1 : (OpenData) -> OpenData {
  override fun invoke(data: OpenData): OpenData {
    return data
  }
}
