package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stand-in for a Kotlin function reference that R8 merged (kind selects the target): a reference to
 * a named method of its receiver, with its arity, name and signature.
 */
public class MethodReference extends FunctionReferenceImpl {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }
}
