package com.fenlavel.chat.booper.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// weird == 1: runs the action on each value of one flow and re-emits the value;
// otherwise combines two flows through the transform.
class CombineFlow private constructor
(
  val sources: Any,
  val transform: Function<*>,
  val weird: Int,
): Flow<Any?>
{
  constructor(transform: suspend (Any?) -> Any?, source: Flow<Any?>): this(source, transform, 1)
  constructor(sources: Array<Flow<Any?>>, transform: suspend (Any?, Any?) -> Any?): this(sources, transform, 0)
  override suspend fun collect(collector: FlowCollector<Any?>)
  {
    if (weird == 1)
    {
      // The unchecked cast holds because each public constructor pairs its transform type with its
      // own weird value.
      val t = transform as suspend (Any?) -> Any?
      (sources as Flow<Any?>).collect {
        // The action's result is discarded and the upstream value is emitted unchanged.
        t(it)
        collector.emit(it)
      }
    } else {
      // Sources past the second still trigger emissions but never reach the transform.
      val pair = transform as suspend (Any?, Any?) -> Any?
      combine(*(sources as Array<Flow<Any?>>)) { rk: Array<Any?> -> pair(rk[0], rk[1]) }.collect(collector)
    }
  }
}
