/*
 * Checks that acquire refuses items once the bucket is full, that consume drains queued items in
 * acquire order within a time window, and that auto-configuration creates a bucket bean only when
 * bucket properties are supplied.
 */
package com.dradatro.bucket;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;

class LeakyBucketHandleTest {
    @Test
    void acquireStopsAtCapacity() {
        // Capacity is 2 here, so two items fit and the third is refused.
        LeakyBucketHandle<Integer> bucket = new LeakyBucketHandle<>(50, 2);
        assertTrue(bucket.acquire(1));
        assertTrue(bucket.acquire(2));
        assertFalse(bucket.acquire(3));
    }

    @Test
    void consumeDrainsInOrderAtRate() throws InterruptedException {
        LeakyBucketHandle<Integer> bucket = new LeakyBucketHandle<>(800, 100);
        for (int i = 0; i < 100; i++) {
            bucket.acquire(i);
        }
        // The array cell lets the lambda advance the expected index.
        int[] next = {0};
        long start = System.currentTimeMillis();
        bucket.consume(i -> assertEquals(next[0]++, i));
        // At 800 per second, 100 items take about 125 ms; the check allows 120 to 190 ms.
        assertEquals(155, System.currentTimeMillis() - start, 35);
        assertEquals(100, next[0]);
        // Draining frees room for new items.
        assertTrue(bucket.acquire(3) && bucket.acquire(4));
    }

    @EnableAutoConfiguration
    static class App {
    }

    @Test
    void autoConfigurationBuildsBucketOnlyWithRate() {
        try (ConfigurableApplicationContext context = SpringApplication.run(App.class, "--bucket.rate=5", "--bucket.capacity=2")) {
            LeakyBucketHandle<String> bucket = context.getBean(LeakyBucketHandle.class);
            assertTrue(bucket.acquire("a") && bucket.acquire("b"));
            assertFalse(bucket.acquire("c"));
        }
        // Without bucket properties, no bean is registered.
        try (ConfigurableApplicationContext context = SpringApplication.run(App.class)) {
            assertTrue(context.getBeansOfType(LeakyBucketHandle.class).isEmpty());
        }
    }
}
