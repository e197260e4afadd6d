/*
 * Combines Kotlin's KProperty and Function1 types with a one-argument get.
 */
package unnamed;

public interface KeyedLookup extends kotlin.reflect.KProperty, kotlin.jvm.functions.Function1 {

    Object get(Object obj);
}
