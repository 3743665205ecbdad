/*
 * Converts between integers and fixed-width strings over an 83-character alphabet, most
 * significant digit first. Encoding writes into a caller-supplied char array at an offset.
 */
package app.blurhash

import kotlin.math.pow

internal object Base83 {
  val alphabet: CharArray =
    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"
      .toCharArray()

  fun decodeBase83(value: String, start: Int, end: Int): Int {
    var result = 0
    val strChr = value.toCharArray()
    for (i in start until end) {
      // Horner step per character: "1A" gives 0*83+1 = 1, then 1*83+10 = 93.
      result = result * alphabet.size + alphabet.indexOf(strChr[i])
    }
    return result
  }

  fun encodeBase83(value: Int, length: Int, destination: CharArray, destinationOffset: Int) {
    // The last character holds the least significant digit.
    (1..length).forEach { i ->
      val digit = value / 83.0.pow((i - 1).toDouble()).toInt() % 83
      destination[destinationOffset + length - i] = alphabet[digit]
    }
  }
}
