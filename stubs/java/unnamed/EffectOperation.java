package unnamed;

/** Stand-in for androidx.fragment's SpecialEffectsController effect: completed when its animation ends. */
public class EffectOperation {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
