package app.task;

import kotlin.jvm.functions.Function2;

/**
 * Task that merges two objects, left then right, into one result.
 */
public interface Combiner extends Function2<Object, Object, Object> {
  Object combine(Object left, Object right);

  // Lets an implementer run as a Kotlin function, such as a coroutine block.
  @Override
  default Object invoke(Object left, Object right) {
    return combine(left, right);
  }
}
