package com.welsavex.base;

/** What a Converter turns into its result: a finished task. */
public final class ConverterInput {
    /**
     * Set once at construction and held by reference.
     */
    public final TaskResult task;

    public ConverterInput(TaskResult task) {
        this.task = task;
    }
}
