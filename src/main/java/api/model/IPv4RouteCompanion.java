package api.model;

public final class IPv4RouteCompanion {
   /**
    * Returns the shared INSTANCE, so every call yields the same serializer object.
    */
   public final g5.a_2 serializer() {
      return IPv4RouteSerializer.INSTANCE;
   }
}
