package unnamed;

/** Stand-in for androidx.fragment's animation effect. */
public class AnimationEffect extends EffectOperation {
}
