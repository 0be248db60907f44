/*
 * Writes the string form of a value to a sink and passes along the quoteStrings flag that was
 * fixed at construction.
 */
package com.welsavex.base;

public final class BooleanValueWriter extends TypefaceCache
{
    public final boolean quoteStrings;

    public BooleanValueWriter(boolean quoteStrings)
    {
        super(0);
        this.quoteStrings = quoteStrings;
    }

    @Override
    public final void write(ValueSink writer, Object value)
    {
        // A null value writes nothing, so the sink gets no entry for it.
        if (value == null)
            return;

        boolean b = quoteStrings;
        String string = value.toString();
        writer.add(string, null, b);
    }
}
