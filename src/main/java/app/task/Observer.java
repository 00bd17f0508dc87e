package app.task;

import core.Task;

/**
 * Marker subtype of Task; it declares no members of its own.
 */
public interface Observer extends Task {
}
