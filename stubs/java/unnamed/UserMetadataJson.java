package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the JSON object Crashlytics writes the user metadata with.
 */
public class UserMetadataJson extends JSONObject {
}
