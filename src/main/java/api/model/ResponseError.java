/*
 * A ResultBase subclass that adds nothing and passes its int straight up.
 */
package api.model;

public final class ResponseError extends ResultBase {
   public ResponseError(int value) {
      super(value);
   }
}
