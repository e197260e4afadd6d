/*
 * Keeps properties in insertion order; a missing key reads as NO_VALUE.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the tag manager runtime's object value: named properties. */
public class JsObject extends JsValue {

    public final Map<String, JsValue> properties = new LinkedHashMap<>();

    public JsValue getProperty(String key) {
        JsValue value = properties.get(key);
        return value == null ? NO_VALUE : value;
    }

    @Override
    public Double numberValue() {
        return Double.NaN;
    }

    @Override
    public String stringValue() {
        return "[object Object]";
    }
}
