package koin

import org.koin.core.instance.InstanceFactory
import xr.a
import xr.a_2

/**
 * The generated equals compares whole modules and factories, unlike hashCode below.
 */
data class KoinDefinition<T: Any>(
    val module: a_2,
    val factory: InstanceFactory<T>
) {
    // The module contributes its `a` value to the hash, not the module itself
    override fun hashCode(): Int = module.a.hashCode() * 31 + factory.hashCode()
}
