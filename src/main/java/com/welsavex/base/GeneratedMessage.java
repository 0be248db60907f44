package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. A subclass answers MethodToInvoke operations in
 * dynamicMethod; it may read its own fields by overriding mergeField, and fields it does not read
 * are kept as unknown fields.
 */
public abstract class GeneratedMessage extends LiteMessage implements MessageDefinition {
    /**
     * Shared by all threads; one default instance per message class, and a later registration
     * replaces the earlier one.
     */
    private static final ConcurrentHashMap<Class, GeneratedMessage> DEFAULTS = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(MethodToInvoke method, GeneratedMessage argument);

    public static void registerDefaultInstance(Class type, GeneratedMessage instance) {
        DEFAULTS.put(type, instance);
    }

    /**
     * Returns null for a class that was never registered.
     */
    public static GeneratedMessage getDefaultInstance(Class type) {
        return DEFAULTS.get(type);
    }

    /** A new builder for this message type. */
    public Object createBuilder() {
        return dynamicMethod(MethodToInvoke.NEW_BUILDER, null);
    }

    /** Reads one field with the given tag; returns false when the field is not known here. */
    protected boolean mergeField(int tag, CodedInput input) throws zzgzw {
        return false;
    }

    /** Parses a new message of the default instance's type from the input. */
    public static GeneratedMessage parseMessage(GeneratedMessage defaultInstance, CodedInput input, ExtensionRegistry registry)
            throws zzgzw {
        // Each parse fills a new mutable instance, so the registered default instance is never
        // written to.
        GeneratedMessage message = (GeneratedMessage) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
        FieldReader reader = new FieldReader(input);
        // The loop ends only when readFieldNumber returns Integer.MAX_VALUE.
        while (reader.readFieldNumber() != Integer.MAX_VALUE) {
            if (!message.mergeField(reader.tag, input)) {
                // EMPTY is shared between messages, so the first unknown field gives this message
                // a set of its own before anything is added.
                if (message.unknownFields == UnknownFields.EMPTY) {
                    message.unknownFields = UnknownFields.create();
                }
                TypeSwitchHelper.parseUnknownField(0, reader, message.unknownFields);
            }
        }
        // Read-only from here on; when no field was unknown, this is the shared EMPTY set.
        message.unknownFields.mutable = false;
        return message;
    }
}
