/*
 * Protocol buffer lite style message whose dynamicMethod answers framework requests by number; its
 * single default instance is built and registered when the class loads.
 */
package unnamed;

public final class SettingsMessage extends ProxyTarget {
   private int bitField;
   private String name_ = "";
   private String value_ = "";
   private NestedMessage nestedMessage_;
   private static final SettingsMessage defaultInstance;
   private static volatile MessageParser parser;

   @Override
   public final Object dynamicMethod(int method) {
      // Requests are shifted down by one: method 1 returns 1, method 6 returns the default
      // instance, and method 7 returns the shared parser.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 5:
            return defaultInstance;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawInfo(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage();
         case 4:
            return new DefaultInstanceBuilder(defaultInstance);
         // Double-checked locking on the volatile parser creates the parser once, even when
         // several threads ask at the same time.
         case 6:
            {
               MessageParser p = parser;
               if (p == null) {
                  Class<SettingsMessage> clazz = SettingsMessage.class;
                  synchronized (clazz) {
                     p = parser;
                     if (p == null) {
                        p = new DefaultInstanceParser(defaultInstance);
                        parser = p;
                     }
                  }
               }

               return p;
            }
         default:
            // throw null raises NullPointerException for any other request number.
            throw null;
      }
   }

   static {
      SettingsMessage instance = new SettingsMessage();
      defaultInstance = instance;
      ProxyTarget.registerDefaultInstance(SettingsMessage.class, instance);
   }
}
