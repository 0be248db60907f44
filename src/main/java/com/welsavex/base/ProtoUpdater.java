/*
 * Sets a new FlagValueMessage child on the parent builder. enabled is written only when it differs
 * from the new builder's current value, value is always written, and copyOnWrite runs before each
 * write so the builder's instance can be changed. For example, ProtoUpdater(5, true) produces a
 * child with enabled=true and value=5.
 */
package com.welsavex.base;

public final class ProtoUpdater implements BuilderEdit {
    public final boolean enabled;
    public final int value;

    public ProtoUpdater(int value, boolean enabled) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public void apply(ParentMessageBuilder protoBuilder) {
        MessageBuilder builder = FlagValueMessage.newBuilder();
        boolean enabled = this.enabled;
        if (((FlagValueMessage) builder.instance).getEnabled() != enabled) {
            builder.copyOnWrite();
            FlagValueMessage.setEnabled((FlagValueMessage) builder.instance, enabled);
        }
        int value = this.value;
        builder.copyOnWrite();
        FlagValueMessage.setValue((FlagValueMessage) builder.instance, value);
        FlagValueMessage message = (FlagValueMessage) builder.build();
        protoBuilder.copyOnWrite();
        ParentMessage parent = (ParentMessage) protoBuilder.instance;
        ParentMessage.setChild(parent, message);
    }
}
