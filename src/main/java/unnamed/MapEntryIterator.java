/*
 * Iterator over an IndexedMap that also acts as the Map.Entry for the current position. Each call
 * to next returns the same object, so an entry is only meaningful until the next move. It walks
 * positions 0 to last by index. The valid flag gates every entry operation, and remove keeps index
 * and last aligned with the shrinking map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
   /**
    * True only between a next call and the following remove. Entry methods report a failure
    * through Logger2.fail when it is false.
    */
   public boolean valid;
   public final IndexedMap map;
   /**
    * Highest position still to visit. It starts at size minus one and drops by one on each remove.
    */
   public int last;
   /**
    * Starts at -1, so the first next moves to position 0.
    */
   public int index;

   public MapEntryIterator(IndexedMap map) {
      this.map = map;
      this.last = map.size() - 1;
      this.index = -1;
   }

   @Override
   public final boolean equals(Object other) {
      if (this.valid) {
         if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)other;
            if (ObjectEquality.areEqual(entry.getKey(), this.map.keyAt(this.index)) && ObjectEquality.areEqual(entry.getValue(), this.map.valueAt(this.index))) {
               return true;
            }
         }

         return false;
      } else {
         Logger2.fail("This container does not support retaining Map.Entry objects");
         return false;
      }
   }

   @Override
   public final Object getKey() {
      if (this.valid) {
         return this.map.keyAt(this.index);
      } else {
         Logger2.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   @Override
   public final Object getValue() {
      if (this.valid) {
         return this.map.valueAt(this.index);
      } else {
         Logger2.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   @Override
   public final boolean hasNext() {
      // For an empty map last is -1 and index is -1, so iteration yields nothing.
      return this.index < this.last;
   }

   @Override
   public final int hashCode() {
      int valueHash = 0;
      int result;
      if (this.valid) {
         Object key = this.map.keyAt(this.index);
         Object value = this.map.valueAt(this.index);
         int keyHash;
         if (key == null) {
            keyHash = 0;
         } else {
            keyHash = key.hashCode();
         }

         if (value != null) {
            valueHash = value.hashCode();
         }

         // Key hash XOR value hash, with null counted as 0, follows the Map.Entry hashCode
         // contract. For example, hashes 6 and 3 give 5.
         result = keyHash ^ valueHash;
      } else {
         Logger2.fail("This container does not support retaining Map.Entry objects");
         result = 0;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         ++this.index;
         this.valid = true;
         // Returns itself rather than a copy, so callers must read the key and value before
         // advancing.
         return this;
      } else {
         CharSequences.failNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      if (this.valid) {
         this.map.removeAt(this.index);
         // Stepping index and last back keeps the walk in step with the shifted map. Example: size
         // 3, so last is 2. After two next calls index is 1. Removing sets index to 0 and last to
         // 1, and the following next visits the element that was at position 2.
         --this.index;
         --this.last;
         // Clearing valid means a second remove without an intervening next goes to
         // StateErrors.illegalState.
         this.valid = false;
      } else {
         StateErrors.illegalState();
      }
   }

   @Override
   public final Object setValue(Object value) {
      if (this.valid) {
         return this.map.setValueAt(this.index, value);
      } else {
         Logger2.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Goes through getKey and getValue, so printing an entry that is not valid also triggers
      // Logger2.fail.
      builder.append(this.getKey());
      builder.append('=');
      builder.append(this.getValue());
      return builder.toString();
   }
}
