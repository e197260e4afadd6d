package unnamed;

/**
 * Stand-in for the kotlinx.serialization descriptor element (R8 name BaseElement) that a helper
 * narrows to {@link TypedElement}.
 */
public class BaseElement {
}
