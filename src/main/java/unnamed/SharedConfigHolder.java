/*
 * Subclass that hands a MediaItemBuilder to MediaItemCopier. Loading the class builds one
 * MediaItemBuilder(2) and discards the result.
 */
package unnamed;

public final class SharedConfigHolder extends MediaItemCopier {
   static {
      new MediaItemBuilder(2).build();
   }

   public SharedConfigHolder(MediaItemBuilder builder) {
      super(builder);
   }
}
