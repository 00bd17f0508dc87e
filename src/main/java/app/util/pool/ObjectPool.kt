/*
 * Keeps released objects in a fixed-size array used as a stack. acquire pops the most recently
 * released object, or returns null when the pool is empty. release pushes onto the top and
 * silently drops the object once the array is full.
 */
package app.util.pool

public open class ObjectPool {
  public val items: Array<Any?>

  public var size: Int = 0

  public constructor(maxSize: Int) {
    if(maxSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    this.items = arrayOfNulls(maxSize)
  }

  public constructor() {
    this.items = arrayOfNulls(256)
  }

  public open fun acquire(): Any? {
    var instance: Any? = null
    if(this.size > 0) {
      val lastPooledIndex = this.size - 1
      instance = items[lastPooledIndex]
      items[lastPooledIndex] = null
      this.size--
    }
    return instance
  }

  public open fun release(instance: Any) {
    val capacity = size
    if(capacity < items.size) {
      items[capacity] = instance
      size = capacity + 1
    }
  }

  /**
   * Works like release, but first scans the pooled slots for this same instance, and it returns
   * whether the instance was stored.
   */
  public open fun releaseChecked(instance: Any): Boolean {
    // Identity check: the same instance must not be pooled twice
    for(i in 0..size-1) {
      if(items[i] === instance) {
        throw IllegalStateException("Already in the pool!")
      }
    }

    val nextPooledIndex = size
    return if(nextPooledIndex < items.size) {
      items[nextPooledIndex] = instance
      size = nextPooledIndex + 1
      true
    }
    else {
      false
    }
  }
}
