/*
 * Resolvers test an input, build its DataConsumer and rank it; defaultInstance is shared.
 */
package com.welsavex.base;

public interface ValueResolver {
    DefaultValueResolver defaultInstance = new DefaultValueResolver(0);

    boolean matches(ResolverInput input);

    DataConsumer resolve(ResolverInput input);

    int getRank(ResolverInput input);
}
