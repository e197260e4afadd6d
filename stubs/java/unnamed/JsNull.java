package unnamed;

/** Stand-in for the tag manager runtime's null value. */
public final class JsNull extends JsValue {

    @Override
    public Double numberValue() {
        return 0.0;
    }

    @Override
    public String stringValue() {
        return "null";
    }
}
