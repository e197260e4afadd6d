/*
 * Indexes past the end give NO_VALUE; as a number, an empty array is 0, one element gives its own,
 * more give NaN.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the tag manager runtime's array value. */
public final class JsArray extends JsValue {

    public final List<JsValue> elements = new ArrayList<>();

    public int length() {
        return elements.size();
    }

    public JsValue getElement(int index) {
        return index < elements.size() ? elements.get(index) : NO_VALUE;
    }

    @Override
    public Double numberValue() {
        return elements.size() == 1 ? elements.get(0).numberValue() : elements.isEmpty() ? 0.0 : Double.NaN;
    }

    @Override
    public String stringValue() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            text.append(i == 0 ? "" : ",").append(elements.get(i).stringValue());
        }
        return text.toString();
    }
}
