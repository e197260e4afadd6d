/*
 * As a number, blank text gives 0 and unparsable text gives NaN.
 */
package unnamed;

/** Stand-in for the tag manager runtime's string value. */
public final class JsString extends JsValue {

    final String value;

    public JsString(String value) {
        this.value = value;
    }

    @Override
    public Double numberValue() {
        try {
            return value.trim().isEmpty() ? 0.0 : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String stringValue() {
        return value;
    }

    @Override
    public Object primitiveValue() {
        return value;
    }
}
