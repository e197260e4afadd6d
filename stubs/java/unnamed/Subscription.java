package unnamed;

/**
 * Stand-in for the subscription a merged library task submits with (unidentified library part).
 */
public class Subscription {
}
