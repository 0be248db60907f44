/*
 * Message type with text and count fields. Its dispatch method answers framework requests by
 * MethodToInvoke ordinal: a new instance, a builder, message info, the shared default instance, a
 * lazily built parser, or an initialized flag. The static block builds and registers the default
 * instance once.
 */
package com.welsavex.base;

public final class ValueMessage extends GeneratedMessage {
  private int bitField0_;
  private String text_ = "";
  private long count_;

  @Override
  public final Object dispatch(
      MethodToInvoke method,
      GeneratedMessage other) {
    switch (method.ordinal()) {
      // new mutable instance
      case 3: {
        return new ValueMessage();
      }
      // new builder
      case 4: {
        return new ValueMessageBuilder(DEFAULT_INSTANCE);
      }
      // message info
      case 2: {
        Object[] objects = new Object[] { "", "", "" };
        String info = "";
        return new MessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      // default instance
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // lazily created parser
      case 6: {
        // Double-checked locking: PARSER is volatile, so the unlocked read sees a finished parser,
        // and rereading inside the lock stops two threads from each creating one.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (ValueMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      // memoized "is initialized"
      case 0: {
        // Returns 1 without checking any field.
        return (byte) 1;
      }
    default:
      // Unlisted ordinals such as 1 throw NullPointerException.
      throw null;
    }
  }
  private static final ValueMessage DEFAULT_INSTANCE;
  static {
    ValueMessage defaultInstance = new ValueMessage();
    GeneratedMessage.registerDefaultInstance(
        ValueMessage.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  private static volatile Parser PARSER;

}
