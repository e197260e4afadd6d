package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the tag manager runtime's command table: commands by numeric id. */
public final class JsCommand {

    public static final Map<Integer, JsCommand> COMMANDS = new HashMap<>();

    public final int id;
    public final String name;

    public JsCommand(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
