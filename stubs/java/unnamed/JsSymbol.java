package unnamed;

/** Stand-in for the tag manager runtime's symbol value: equal only to the same symbol name. */
public final class JsSymbol extends JsValue {

    final String name;

    public JsSymbol(String name) {
        this.name = name;
    }

    @Override
    public Double numberValue() {
        return Double.NaN;
    }

    @Override
    public String stringValue() {
        return name;
    }

    @Override
    public Object primitiveValue() {
        return name;
    }
}
