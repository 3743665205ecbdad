package com.fenlavel.perf

/**
 * usage is star-projected, so its entries read back as Any? and nothing can be put through this
 * type.
 */
data class BatteryStats(val duration: Long, val usage: HashMap<*, *>, val jitter: Double) {
}
