/*
 * Message type holding two int fields, count_ and offset_, on the LiteMessage framework. The same
 * class-load registration, dispatch codes and lazily created shared parser pattern as the
 * one-field message apply. Only count has a static setter here, and both fields have getters.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class TwoIntMessage extends LiteMessage {
   private static volatile MessageParser PARSER;
   private static final TwoIntMessage DEFAULT_INSTANCE;
   private int count_;
   private int offset_;

   static {
      // Registration at class load makes DEFAULT_INSTANCE available to parseFrom and newBuilder
      // before either is called.
      TwoIntMessage instance = new TwoIntMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefaultInstance(TwoIntMessage.class, instance);
   }

   public static TwoIntMessage parseFrom(MessageBytes bytes, ExtensionLookup extensions) throws zzale {
      // Parsing starts from the registered default instance, and the result is cast back to this
      // type. The declared exception is zzale.
      return (TwoIntMessage)LiteMessage.parseFrom(DEFAULT_INSTANCE, bytes, extensions);
   }

   public static void setCount(TwoIntMessage message, int count) {
      message.count_ = count;
   }

   public static TwoIntMessageBuilder newBuilder() {
      return (TwoIntMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dispatch(int method) {
      // Method codes start at 1 because of the minus one.
      switch(TwoIntMessageDispatch.methodMap[method - 1]) {
      case 1:
         return new TwoIntMessage();
      case 2:
         return new TwoIntMessageBuilder(DEFAULT_INSTANCE);
      case 3:
         // Two entries in the object array, one per field.
         return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""});
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // Volatile read first, then a re-check under the class lock, so only one
         // DefaultMessageParser is ever published.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(TwoIntMessage.class) {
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
         // Mapped values outside 1 to 6 throw a NullPointerException.
         throw null;
      }
   }

   public final int getCount() {
      return this.count_;
   }

   public final int getOffset() {
      return this.offset_;
   }
}
