package unnamed;

/**
 * Stand-in for androidx.vectordrawable's VectorDrawableCompat as its delegate state builds it (the
 * real constructor and delegate field are package-private): draws through its VectorDrawable.
 */
public class CompatVectorDrawable extends DelegatingDrawable {
}
