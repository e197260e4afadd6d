package unnamed;

/**
 * Stand-in for Play services' typed config option base (phenotype/measurement flags): a key and a
 * value type; subclasses give the default and parse, cast, read and write the value.
 */
public abstract class ConfigOption {
    public final String key;
    public final ValueType valueType;

    public ConfigOption(String key, ValueType valueType) {
        this.key = key;
        this.valueType = valueType;
    }

    public abstract Object getDefaultValue();

    public abstract Object parseValue(String value);

    public abstract Object castValue(Object value);

    public abstract Object getValue();

    public abstract void setValue(Object value);
}
