/*
 * Pastes clipboard-style content into an editable TextView. The first non-null item replaces the
 * current selection, and later items are added after a newline at the selection end. Content whose
 * source is 2 is returned untouched for other handling. Otherwise null is returned, meaning
 * nothing is left to pass on.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;

public final class TextViewContentReceiver {
   public static ContentInfoCompat receive(View view, ContentInfoCompat request) {
      // Debug level 3 gates the log so the string is only built when that tag is enabled.
      if (Log.isLoggable("ReceiveContent", 3)) {
         Log.d("ReceiveContent", "onReceive: " + request);
      }

      ContentInfoCompat payload = request;
      if (payload.getSource() == 2) {
         return request;
      } else {
         ClipData clip = payload.getClip();
         int flags = payload.getFlags();
         // Assumes the view is a TextView whose text is an Editable. Any other view or text type
         // fails at the cast.
         TextView textView = (TextView)view;
         Editable text = (Editable)textView.getText();
         Context context = textView.getContext();
         boolean inserted = false;

         for(int index = 0; index < clip.getItemCount(); ++index) {
            ClipData.Item item = clip.getItemAt(index);
            CharSequence sequence;
            // Flag bit 1 requests plain text. Spanned results are flattened with toString so no
            // styling is kept, while the other path keeps styled text.
            if ((flags & 1) != 0) {
               sequence = item.coerceToText(context);
               if (sequence instanceof Spanned) {
                  sequence = sequence.toString();
               }
            } else {
               sequence = item.coerceToStyledText(context);
            }

            // Items that coerce to null are skipped, and the call still returns null.
            if (sequence != null) {
               if (inserted) {
                  text.insert(Selection.getSelectionEnd(text), "\n");
                  text.insert(Selection.getSelectionEnd(text), sequence);
               } else {
                  int selectionStart = Selection.getSelectionStart(text);
                  int selectionEnd = Selection.getSelectionEnd(text);
                  // Orders the two ends and clamps them at 0, so a reversed selection or a missing
                  // one (-1) still gives a valid range. Example: start 5 and end 2 give the range
                  // 2 to 5. Both -1 give 0 to 0.
                  int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                  int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                  // The cursor is moved to the range end before the replace, so it ends up after
                  // the inserted text. Later items inserted at the selection end then follow it.
                  Selection.setSelection(text, end);
                  text.replace(start, end, sequence);
                  inserted = true;
               }
            }
         }

         return null;
      }
   }
}
