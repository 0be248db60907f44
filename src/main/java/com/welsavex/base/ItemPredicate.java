package com.welsavex.base;

/** A yes/no test of an item (an RxJava Predicate, so it can back filter()). */
public interface ItemPredicate extends io.reactivex.rxjava3.functions.Predicate<Object> {
    /**
     * Redeclared without throws, so callers of test or matches need no try.
     */
    @Override
    boolean test(Object item);

    default boolean matches(Object item) {
        return test(item);
    }
}
