package unnamed;

/**
 * Stand-in for a value of Google Tag Manager's JavaScript-like runtime (Play services
 * measurement), as the Kotlin utilities compare and unwrap them. NO_VALUE is undefined and
 * EMPTY_VALUE is null.
 */
public abstract class JsValue {

    public static final JsValue NO_VALUE = new JsUndefined();
    public static final JsValue EMPTY_VALUE = new JsNull();

    /** The value as a number; NaN when it has none. */
    public abstract Double numberValue();

    public abstract String stringValue();

    /** The underlying Java value. */
    public Object primitiveValue() {
        return this;
    }
}
