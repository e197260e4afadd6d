package unnamed;

/** Stand-in for kotlinx-coroutines' compiled suspend lambda, which runs its block directly. */
public interface CompiledLambda extends BlockFunction {
}
