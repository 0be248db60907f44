/*
 * Walks an input CharSequence and yields the IndexRange before each delimiter match, then one last
 * range running from the end of the final match to the input's last index. Matches come from the
 * holder's nextMatch function, called with the input and a start offset. hasNext and next share a
 * small state machine that computes at most one range ahead. remove is not supported.
 */
package com.welsavex.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MatcherSequenceIterator implements Iterator, ReadOnlyMarker
{
    /**
     * nextStart is where the next search begins; it becomes -1 once the last range has been
     * produced. searchStart is where the next returned range begins.
     */
    public int nextStart;
    public final DelimitedRangeSource matcherHolder;
    public IndexRange nextResult;
    public int searchStart;
    /**
     * A state of -1 means the next range is not computed yet, 0 means no ranges remain, and 1
     * means nextResult holds a range ready for next.
     */
    public int state;

    public MatcherSequenceIterator(DelimitedRangeSource matcherHolder)
    {
        this.matcherHolder = matcherHolder;
        this.state = -1;
        this.searchStart = matcherHolder.input.length();
        // Both cursors start at the value AtomicHelper.clamp returns for 0 and the input length.
        int start = AtomicHelper.clamp(0, this.searchStart);
        this.nextStart = start;
        this.searchStart = start;
    }

    public final void computeNext()
    {
        DelimitedRangeSource matcherHolder = this.matcherHolder;
        CharSequence charSequence = matcherHolder.input;
        int start = this.nextStart;
        boolean emptyMatch = false;
        if (start < 0)
        {
            this.state = 0;
            this.nextResult = null;
            return;
        }
        if (start > charSequence.length())
        {
            IndexRange range = new IndexRange(this.searchStart, CharSequenceUtils.lastIndex(charSequence), 1);
            this.nextResult = range;
            this.nextStart = -1;
        }
        else
        {
            // nextMatch has to return null or a pair of match index and match length. Take both
            // cursors at 0, the input "a,b" and a comma delimiter. nextMatch gives (1, 1),
            // producing rangeUntil(0, 1), then null from offset 2, producing IndexRange(2, 2, 1).
            // After that nextStart is -1 and iteration ends.
            ValuePair match = (ValuePair) matcherHolder.nextMatch.invoke(charSequence, this.nextStart);
            if (match == null)
            {
                IndexRange range = new IndexRange(this.searchStart, CharSequenceUtils.lastIndex(charSequence), 1);
                this.nextResult = range;
                this.nextStart = -1;
            }
            else
            {
                int intValue = ((Number) match.first).intValue();
                int length = ((Number) match.second).intValue();
                IndexRange range = AtomicHelper.rangeUntil(this.searchStart, intValue);
                this.nextResult = range;
                int end = intValue + length;
                this.nextStart = end;
                this.searchStart = end;
                if (length == 0)
                {
                    emptyMatch = true;
                }
                // An empty match advances one extra position so the search does not stall.
                this.nextStart = end + (emptyMatch ? 1 : 0);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext()
    {
        if (this.state == -1)
        {
            computeNext();
        }

        boolean result = false;

        if (this.state == 1)
        {
            result = true;
        }

        return result;
    }

    @Override
    public final Object next()
    {
        if (this.state == -1)
        {
            computeNext();
        }
        if (this.state == 0)
        {
            throw new NoSuchElementException();
        }
        IndexRange range = this.nextResult;
        this.nextResult = null;
        this.state = -1;
        return range;
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
