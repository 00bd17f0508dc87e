package api.model;

public final class CreateOlmRequestCompanion {
   /**
    * Returns the shared INSTANCE, so every call yields the same serializer object.
    */
   public final g5.a_2 serializer() {
      return CreateOlmRequestSerializer.INSTANCE;
   }
}
