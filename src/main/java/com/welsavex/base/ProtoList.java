/*
 * Protocol buffer message holding a repeated list of Item values. A single default instance is
 * created and registered at class load. dispatch answers the message runtime's requests for that
 * instance, new instances, builders and a lazily created parser. addItem and clearItems change the
 * list field of a given instance directly.
 */
package com.welsavex.base;

public final class ProtoList extends GeneratedMessage {
    private static final ProtoList DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    static {
        ProtoList message = new ProtoList();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefault(ProtoList.class, message);
    }

    private ItemList items = ObjectArrayList.EMPTY_LIST;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newMutableInstance();
    }

    public final int size() {
        return items.size();
    }

    @Override
    public final Object dispatch(MethodToInvoke method, GeneratedMessage other) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports the message as initialized in every case.
                return (byte) 1;
            }
            case BUILD_MESSAGE_INFO: {
                // The Item class tells the runtime what element type the repeated field holds.
                Object[] objects = {"", Item.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoList();
            }
            case NEW_BUILDER: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                ProtoParser p = PARSER;
                if (p == null) {
                    synchronized (ProtoList.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new ReflectiveParser();
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
        }
        // Any other method value ends in a NullPointerException from throwing null.
        throw null;
    }

    public static void addItem(ProtoList instance, Item value) {
        ItemList items = instance.items;
        // A list not marked mutable, such as the shared empty list, is replaced by a mutable copy
        // before the add. Capacity is twice the size, e.g. 3 items give room for 6.
        if (!((ItemListBase) items).mutable) {
            int size = items.size();
            instance.items = items.mutableCopyWithCapacity(size + size);
        }
        instance.items.add(value);
    }

    public static void clearItems(ProtoList instance) {
        // Swaps in the shared empty list instead of clearing in place, so the old list object
        // itself is left as it was.
        instance.items = ObjectArrayList.EMPTY_LIST;
    }
}
