/*
 * A ResultBase subclass that adds nothing and passes its int straight up.
 */
package api.model;

public final class RequestError extends ResultBase {
   public RequestError(int value) {
      super(value);
   }
}
