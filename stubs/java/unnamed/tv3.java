package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for androidx.collection's MutableIntList (R8 name tv3): a growable list of ints.
 */
public final class tv3 extends ArrayList<Integer> {
}
