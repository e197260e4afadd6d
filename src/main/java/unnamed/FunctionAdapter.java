/*
 * Adapts a BlockFunction to ObjectFunction by invoking it with null as the first argument and the
 * input as the second.
 */
package unnamed;

public final class FunctionAdapter implements ObjectFunction {
    public final BlockFunction function;

    public FunctionAdapter(BlockFunction blockFunction, kotlin.jvm.functions.Function1 callback) {
        this.function = blockFunction;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(null, obj);
    }
}
