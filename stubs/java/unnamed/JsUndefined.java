package unnamed;

/** Stand-in for the tag manager runtime's undefined value. */
public final class JsUndefined extends JsValue {

    @Override
    public Double numberValue() {
        return Double.NaN;
    }

    @Override
    public String stringValue() {
        return "undefined";
    }
}
