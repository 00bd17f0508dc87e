/*
 * Declares a Kotlin function type whose single method maps one object to another.
 */
package app.task;

import kotlin.Function;

public interface Mapper extends Function<Object> {
  Object map(Object input);
}
