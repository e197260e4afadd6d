/*
 * Routes the elements of a repeating KeyNode to a sink. Kind 0 ignores every call; other kinds let
 * the node visit the elements itself unless it is in order and the CallDepth depth exceeds 20.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatedKeyVisitor {
    public final int kind;

    public RepeatedKeyVisitor(int i) {
        this.kind = i;
    }

    private final void skipKeys(KeyNode node, Iterator iterator, KeySink sink) {
    }

    public final void visitKeys(KeyNode node, Iterator iterator, KeySink sink) {
        switch (this.kind) {
            case 0:
                return;
            default:
                if (node.repeating) {
                    if (!node.inOrder || ((CallDepth) CallDepth.CURRENT.get()).depth <= 20) {
                        node.visit(iterator, sink);
                        return;
                    }
                    // Past the depth limit each element goes straight to the sink
                    while (iterator.hasNext()) {
                        String str = node.prefix;
                        sink.accept(iterator.next(), str);
                    }
                    return;
                }
                // Non-repeating nodes are only logged, and the sink receives nothing.
                Logger2.log("non repeating key");
                return;
        }
    }
}
