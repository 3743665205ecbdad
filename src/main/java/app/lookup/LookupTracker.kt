package app.lookup

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.x_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import location.HasLocation
import location.LookupSource

/**
 * Yields the location for other sources and Unit for NoOp.
 */
fun LookupSource.recordPackageLookup(from: HasLocation, scopeOwner: d_2, name: f_2) = when {
  this === LookupSource.NoOp -> {
    // no-op
  }

  else -> {
    // the location is only read, nothing is recorded
    from.location
  }
}

fun LookupSource.recordClassifierLookup(from: HasLocation, scopeOwner: x_2, name: f_2) {
  // These calls run before the NoOp check, so they happen for every source.
  scopeOwner.d().b()
  name.f()
  when {
    this === LookupSource.NoOp -> {
      // no-op
    }

    else -> {
      // the location is only read, nothing is recorded
      from.location
    }
  }
}
