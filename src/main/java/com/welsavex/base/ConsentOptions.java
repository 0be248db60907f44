/*
 * Protocol-buffer message with three optional fields: enabled, secure and level. The static
 * setters write a field and mark it present in bitField. dynamicMethod answers the runtime's
 * requests for the default instance, new instances, builders and a lazily made parser.
 */
package com.welsavex.base;

public final class ConsentOptions extends GeneratedMessage {

  public static final int TYPE_ONE = 1;

  public static final int TYPE_TWO = 2;

  public static final int TYPE_THREE = 3;
  private static volatile Parser parser;
  private static final ConsentOptions DEFAULT_INSTANCE;

  static {
    // Registered at class load so the runtime can look up the default instance by its class.
    ConsentOptions m = new ConsentOptions();
    GeneratedMessage.registerDefaultInstance(ConsentOptions.class, m);
    DEFAULT_INSTANCE = m;
  }

  public static void setEnabled(ConsentOptions m, boolean enabled) {
    // Presence bits are 1 for enabled, 2 for secure and 4 for level; for example, setting enabled
    // and level gives bitField 5.
    m.bitField |= 1;
    m.enabled = enabled;
  }

  public static void setSecure(ConsentOptions m, boolean secure) {
    m.bitField |= 2;
    m.secure = secure;
  }

  public static void setLevel(ConsentOptions m, int level) {
    m.bitField |= 4;
    m.level = level;
  }

  public static ConsentOptionsBuilder newBuilder() {
    return (ConsentOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke m, GeneratedMessage arg) {
    switch (m.ordinal()) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects = {"", "", "", ""};
          return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
      case 3:
        return new ConsentOptions();
      case 4:
        return new ConsentOptionsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Double-checked creation on the volatile field, so every caller gets the same parser.
          Parser tmp = parser;
          if (tmp == null) {
            synchronized (ConsentOptions.class) {
              tmp = parser;
              if (tmp == null) {
                tmp = new ReflectiveParser();
                parser = tmp;
              }
            }
          }
          return tmp;
        }
    default:
      throw null;
    }
  }

  private int bitField;

  private boolean enabled;

  private boolean secure;

  private int level;

}
