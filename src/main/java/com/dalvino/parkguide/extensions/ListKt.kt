/*
 * Removes and returns the head of a mutable list, or null when it is empty.
 */
package com.dalvino.parkguide.extensions

fun <T> MutableList<T>.removeFirst(): T? {
  if (this.size > 0) {
    return this.removeAt(0)
  }
  return null
}
