package app.task;

import kotlin.Function;

/**
 * Marker subtype of Kotlin's Function; it declares no members of its own.
 */
public interface Key extends Function<Object> {
}
