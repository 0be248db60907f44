/*
 * Joins the scheduled executor service contract and ExecutorInterface into one type.
 */
package com.welsavex.base;

import java.util.concurrent.ScheduledExecutorService;

public interface ManagedScheduledExecutor extends ScheduledExecutorService, ExecutorInterface {}
