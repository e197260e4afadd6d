/*
 * Wraps a Double; whole finite values print without a decimal part, so 3.0 gives "3".
 */
package unnamed;

/** Stand-in for the tag manager runtime's number value. */
public final class JsNumber extends JsValue {

    final Double value;

    public JsNumber(Double value) {
        this.value = value;
    }

    @Override
    public Double numberValue() {
        return value;
    }

    @Override
    public String stringValue() {
        return value == Math.floor(value) && !value.isInfinite() ? String.valueOf(value.longValue()) : String.valueOf(value);
    }

    @Override
    public Object primitiveValue() {
        return value;
    }
}
