/*
 * Builder over an OptionList that appends tags and options. Each add calls ensureCopied before
 * touching instance, then builds the given sub-builder and appends the result.
 */
package com.welsavex.base;

public final class OptionListBuilder extends MessageBuilder {

    public OptionListBuilder(LiteMessage parent) {
        super(parent);
    }

    public final void addTag(TagBuilder value) {
        ensureCopied();
        OptionList.addTag((OptionList) instance, (Tag) value.build());
    }

    public final void addOption(OptionBuilder value) {
        ensureCopied();
        OptionList.addOption((OptionList) instance, (Option) value.build());
    }
}
