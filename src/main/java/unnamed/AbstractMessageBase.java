/*
 * Abstract base that passes 0 to its parent constructor and exposes the constant NONE, also 0.
 */
package unnamed;

public abstract class AbstractMessageBase extends MessageBaseSupport implements MessageMarker {
   public static final int NONE;

   static {
      NONE = 0;
   }

   protected AbstractMessageBase() {
      super(0);
   }
}
