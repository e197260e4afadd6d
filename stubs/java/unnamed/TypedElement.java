package unnamed;

/**
 * Stand-in for the typed kotlinx.serialization descriptor element (R8 name TypedElement).
 */
public class TypedElement extends BaseElement {
}
