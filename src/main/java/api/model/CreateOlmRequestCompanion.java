/*
 * Hands out the single shared CreateOlmRequestSerializer instance.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class CreateOlmRequestCompanion {
   public final KSerializer serializer() {
      return CreateOlmRequestSerializer.INSTANCE;
   }
}
