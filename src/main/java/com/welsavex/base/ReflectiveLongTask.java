/*
 * Task that calls a static method by reflection, passing the environment's context and the
 * config's enabled flag. It stores the returned long in the record being built.
 */
package com.welsavex.base;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongTask extends BaseTask {
    public final boolean enabled;

    public ReflectiveLongTask(final TaskConfig config, final TaskOwner owner, final int index) {
        super(config, "", "", owner, index, 61);
        this.enabled = config.options.enabled;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        long now = (long) method.invoke(null, environment.context, this.enabled);
        // The builder lock keeps copyOnWrite and the value write together, and copyOnWrite runs
        // before the record is changed.
        synchronized (this.builder) {
            this.builder.copyOnWrite();
            Record.setValue((Record) this.builder.instance, now);
        }
    }
}
