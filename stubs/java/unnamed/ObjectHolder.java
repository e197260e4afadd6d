package unnamed;

/**
 * Stand-in for the kotlinx.serialization element holder (R8 name ObjectHolder) whose runtime class
 * name a WorkManager/serialization helper reads.
 */
public class ObjectHolder {
}
