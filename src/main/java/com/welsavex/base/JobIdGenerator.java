/*
 * Hands out job ids from a counter stored under "next_job_scheduler_id". Each call reads the
 * value, stores its successor, and returns the value read if it lies in 0..maxJobId. Locking on
 * the class object serialises callers across all instances.
 */
package com.welsavex.base;

import androidx.work.impl.WorkDatabase;

public final class JobIdGenerator {
    public final WorkDatabase database;

    public JobIdGenerator(WorkDatabase database) {
        this.database = database;
    }

    public int allocateJobId(int maxJobId) {
        int result = 0;
        synchronized (JobIdGenerator.class) {
            int nextValue = 0;
            WorkDatabase database = JobIdGenerator.this.database;
            database.c();
            try {
                Long value = database.p().F("next_job_scheduler_id");
                // A missing key counts as 0, so the first call returns 0 and stores 1.
                if (value != null) {
                    nextValue = value.intValue();
                }
                // Wrap around to 0 once the stored id reaches Integer.MAX_VALUE
                int storedValue = nextValue == Integer.MAX_VALUE ? 0 : nextValue + 1;
                database.p().H(new Preference("next_job_scheduler_id", storedValue));
                database.m();
            } finally {
                database.j();
            }
            // With maxJobId 100, a stored 101 returns 0 and resets the counter to 1, so the next
            // call returns 1.
            if (nextValue >= 0 && nextValue <= maxJobId) {
                result = nextValue;
            } else {
                JobIdGenerator.this.database.p().H(new Preference("next_job_scheduler_id", 1));
            }
        }
        return result;
    }
}
