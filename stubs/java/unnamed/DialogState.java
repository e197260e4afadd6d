package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for a merged library class as WhisperLink's record update uses it: the service types
 * removed from a record, and the record described.
 */
public class DialogState {
    public ArrayList removedTypes;
    public Object description;

    public DialogState() {
    }

    public static void addRemoved(DialogState update, String type) {
        if (update.removedTypes == null) {
            update.removedTypes = new ArrayList();
        }
        update.removedTypes.add(type);
    }
}
