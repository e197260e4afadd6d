/*
 * Message type holding one int, value_, built on the LiteMessage framework. A default instance is
 * made and registered when the class loads. Builders, the schema and the shared parser are all
 * served from dispatch, keyed by an operation code. setValue writes the field directly and
 * getValue reads it.
 */
package unnamed;

public final class IntValueMessage extends LiteMessage {
   private static volatile MessageParser PARSER;
   private static final IntValueMessage DEFAULT_INSTANCE;
   private int value_;

   static {
      // Registration runs once, at class load, so getDefaultInstance and newBuilder can rely on
      // DEFAULT_INSTANCE already being set.
      IntValueMessage instance = new IntValueMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefaultInstance(IntValueMessage.class, instance);
   }

   public static void setValue(IntValueMessage message, int value) {
      message.value_ = value;
   }

   public static IntValueMessageBuilder newBuilder() {
      return (IntValueMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static IntValueMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatch(int method) {
      // Codes start at 1: the method code is shifted down by one to index methodMap, and the
      // mapped case picks the result.
      switch(IntValueMessageDispatch.methodMap[method - 1]) {
      case 1:
         return new IntValueMessage();
      case 2:
         return new IntValueMessageBuilder(DEFAULT_INSTANCE);
      case 3:
         // The schema gets one entry in its object array, matching the single field.
         return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{""});
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // Double-checked locking: PARSER is volatile, so the first read needs no lock. It is read
         // again inside the lock so that two racing threads still publish only one parser.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(IntValueMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultMessageParser();
                  PARSER = parser;
               }
            }
         }

         return parser;
      case 6:
         return (byte)1;
      default:
         // A mapped value outside 1 to 6 throws a NullPointerException.
         throw null;
      }
   }

   public final int getValue() {
      return this.value_;
   }
}
