/*
 * Each lookup comes in two forms, by Class and by DependencyKey. getSetOf returns the set
 * directly, while getSetProvider returns a Provider for it.
 */
package s9;

import java.util.Set;

import y9.Provider;

/** Hands out declared dependencies, their providers and sets. */
public interface ComponentContainer {
    Object getDependency(Class type);

    Object getDependencyOf(DependencyKey key);

    Provider getProvider(DependencyKey key);

    Provider getProviderOf(Class type);

    Set getSetOf(DependencyKey key);

    Provider getSetProvider(DependencyKey key);
}
