package unnamed;

import java.util.Iterator;

/**
 * Stand-in for Flogger's MetadataKey as RepeatedKeyVisitor reads it: whether the key repeats and
 * keeps its order, its label, and how it emits its values.
 */
public abstract class KeyNode {
    public boolean repeating;
    public boolean inOrder;
    public String prefix;

    public abstract void visit(Iterator values, KeySink sink);
}
