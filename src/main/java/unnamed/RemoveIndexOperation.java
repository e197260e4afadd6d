/*
 * Operation that removes count items from the target's MutableList, starting at the index
 * argument. It works from the highest index down and invokes the pair's callback after every
 * removal.
 */
package unnamed;

public final class RemoveIndexOperation extends Operation {
   public static final RemoveIndexOperation REMOVE_INDEX;

   @Override
   public final void execute(Arguments arguments, ExecutionTarget target, ExecutionContext nothing, Notifier notifier) {
      int index = arguments.getInt(0);
      int count = arguments.getInt(1);
      MutableList list = (MutableList)target.list;
      Pair2 pair = list.pair;
      // Only a negative count is rejected; a count of zero leaves end below index, so nothing is
      // removed.
      if (count < 0) {
         String message = "count (" + count + ") must be greater than 0";
         ServiceListener.reject(message);
         throw null;
      } else {
         // Removes from the last index down to the first.
         int end = index + count - 1;
         // For index 2 and count 3, end starts at 4 and items 4, 3 and 2 are removed; going
         // downward keeps the lower indices unchanged while the loop runs.
         if (index <= end) {
            do {
               MutableList listValue = (MutableList)((ArrayStorage)pair.storage).items[end];
               // Each item is passed to removeElement before its storage slot is removed.
               list.removeElement(listValue);
               Object removed = ((ArrayStorage)pair.storage).removeAt(end);
               ((ValueSupplier)pair.callback).invoke();
               MutableList removedValue = (MutableList)removed;
               if (end == index) {
                  break;
               }

               --end;
            } while(true);
         }
      }
   }

   /**
    * Names argument 0 and argument 1; other indexes go to the superclass.
    */
   @Override
   public final String getParameterName(int index) {
      String rv;
      if (index == 0) {
         rv = "removeIndex";
      } else if (index == 1) {
         rv = "count";
      } else {
         rv = super.getParameterName(index);
      }

      return rv;
   }

   static {
      REMOVE_INDEX = new RemoveIndexOperation(2, 0, 2);
   }

   public RemoveIndexOperation(int arg1, int arg2, int arg3) {
      super(arg1, arg2, arg3);
   }
}
