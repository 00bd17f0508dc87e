/*
 * Hands out the single shared IPv4RouteSerializer instance.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class IPv4RouteCompanion {
   public final KSerializer serializer() {
      return IPv4RouteSerializer.INSTANCE;
   }
}
