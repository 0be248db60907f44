/*
 * Collects elements through the base builder's append and hands its size and backing array to
 * ImmutableSequence.fromArray to make an ArraySequence.
 */
package com.welsavex.base;

public final class ArrayBuilder extends SequenceBuilderBase {
    @Override
    public final SequenceBuilderBase add(Object element) {
        // Returns this so calls to add can be chained.
        super.append(element);
        return this;
    }

    public final ArraySequence build() {
        super.forceCopy = true;
        Object[] contents = super.contents;
        return ImmutableSequence.fromArray(super.size, contents);
    }

    public ArrayBuilder(int initialCapacity) {
        super(initialCapacity);
    }
}
