package com.welsavex.base;

/** Why a media sniff rejected its input; a sniff that accepts returns null instead. */
public interface ParseResult {
}
