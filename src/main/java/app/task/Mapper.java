package app.task;

import core.Task;

/**
 * Task that turns one input object into one output object.
 */
public interface Mapper extends Task {
  Object map(Object input);
}
