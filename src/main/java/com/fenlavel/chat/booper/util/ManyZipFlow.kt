package com.fenlavel.chat.booper.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class ManyZipFlow
(
  val sources: Array<Flow<Any?>>,
  val transform: suspend (Any?, Any?, Any?) -> Any?,
  val weird: Int,
): Flow<Any?>
{
  // weird == 0 combines all sources with a copied values array;
  // otherwise the first three sources go through the three-flow combine.
  override suspend fun collect(collector: FlowCollector<Any?>)
  {
    if (weird == 0) {
      // Any source can trigger an emission, but only the first three values reach transform, so at
      // least three sources are needed.
      combine(*sources) { rk: Array<Any?> -> transform(rk[0], rk[1], rk[2]) }.collect(collector)
    }
    else {
      // Sources past the third are never collected here.
      combine(sources[0], sources[1], sources[2], transform).collect(collector)
    }
  }
}
