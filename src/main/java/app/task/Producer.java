/*
 * Declares a Kotlin function type whose single method yields an object from no arguments.
 */
package app.task;

import kotlin.Function;

public interface Producer extends Function<Object> {
  Object produce();
}
