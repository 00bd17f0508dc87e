package app.task;

import core.Task;

/**
 * Task that merges two objects, left then right, into one result.
 */
public interface Combiner extends Task {
  Object combine(Object left, Object right);
}
