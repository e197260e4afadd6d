package unnamed;

import java.util.Set;

/**
 * Stand-in for Firebase components' ComponentContainer: instances, providers, deferred providers
 * and sets, by class or qualified key.
 */
public interface DependencyContainer {

    Object getInstance(Class type);

    Object getKeyedInstance(DependencyKey key);

    Set getInstanceSet(DependencyKey key);

    InstanceProvider getProvider(Class type);

    InstanceProvider getKeyedProvider(DependencyKey key);

    DeferredInstance getDeferred(Class type);

    DeferredInstance getKeyedDeferred(DependencyKey key);
}
