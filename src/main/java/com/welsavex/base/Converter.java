/*
 * Turns a ConverterInput into an Object whose type each implementation decides.
 */
package com.welsavex.base;

public interface Converter {
    Object convert(ConverterInput x);
}
