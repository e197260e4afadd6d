/*
 * Negates a list of conditions: an event matches only if no condition matches it via
 * Matchers.matches, so an empty list matches every event.
 */
package unnamed;

import java.util.List;

public final class NotCondition implements Predicate {
   public List<Condition> conditions;

   @Override
   public final boolean matches(Event event) {
      for (Condition condition : conditions) {
         if (Matchers.matches(condition, event)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      return "not(" + conditions + ")";
   }
}
