/*
 * Set base whose removeAll and retainAll reject a null argument up front, and whose removeAll
 * chooses between probing the argument and removing its elements one by one.
 */
package unnamed;

import com.google.common.collect.Multiset;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class RemoveAllSet<T> extends AbstractSet<T> {
   @Override
   public boolean removeAll(Collection<?> elements) {
      elements.getClass();
      if (elements instanceof Multiset) {
         // A Multiset is reduced to its distinct elements, so element counts do not affect
         // removal.
         elements = ((Multiset) elements).elementSet();
      }
      boolean isSet = elements instanceof Set;
      boolean changed = false;
      // When the argument is a larger set, probing it is cheaper than iterating it.
      if (isSet && elements.size() > size()) {
         Iterator<T> iterator = iterator();
         while (iterator.hasNext()) {
            if (elements.contains(iterator.next())) {
               iterator.remove();
               changed = true;
            }
         }
         return changed;
      }
      // Otherwise each argument element is removed in turn, and changed stays true once any remove
      // succeeds; a duplicate in a list simply fails its second remove.
      for (Object element : elements) {
         changed |= remove(element);
      }
      return changed;
   }

   @Override
   public boolean retainAll(Collection<?> elements) {
      elements.getClass();
      return super.retainAll(elements);
   }
}
