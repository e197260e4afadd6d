/*
 * A ConfigOption that holds a double in a volatile field, parses text with Double.parseDouble and
 * reports -3.0 as its default. castValue and setValue cast to Double, so any other type throws
 * ClassCastException.
 */
package unnamed;

public final class DoubleOption extends ConfigOption {

    public volatile double value;

    public DoubleOption(
            final String key,
            final ValueType valueType) {
        super(key, valueType);
    }

    @Override
    public final Object getDefaultValue() {
        return -3.0;
    }

    @Override
    public final Object parseValue(String value) {
        return Double.parseDouble(value);
    }

    @Override
    public final Object castValue(final Object value) {
        return (Double) value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final void setValue(final Object value) {
        this.value = (Double) value;
    }
}
