package unnamed;

/** Stand-in for androidx.fragment's SpecialEffectsController: it owns the pending operations. */
public class OperationController {
}
