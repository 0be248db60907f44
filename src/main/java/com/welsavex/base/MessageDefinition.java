package com.welsavex.base;

/** A message type whose schema a MessageInfo describes. */
public interface MessageDefinition {
}
