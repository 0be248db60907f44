/*
 * Builder type that only hands its default message instance to MessageBuilder.
 */
package com.welsavex.base;

public final class ProtoBuilder2 extends MessageBuilder {
  public ProtoBuilder2(GeneratedMessage defaultInstance) {
    super(defaultInstance);
  }
}
