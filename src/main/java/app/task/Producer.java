package app.task;

import core.Task;

/**
 * Task that yields a value from produce() without taking any input.
 */
public interface Producer extends Task {
  Object produce();
}
