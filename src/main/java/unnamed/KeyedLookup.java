package unnamed;

public interface KeyedLookup extends BaseLookup, Callback {

    Object get(Object obj);
}
