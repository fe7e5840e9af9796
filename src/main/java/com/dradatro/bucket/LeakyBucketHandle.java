/*
 * Buffers items in a bounded queue and hands them to a callback at a fixed rate; producers call
 * acquire, and consume drains the queue.
 */
package com.dradatro.bucket;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 简单的漏桶
 */
public class LeakyBucketHandle<T> {
    private final int rate;//漏桶的流速，每秒通过的数量

    private long lastTime = System.nanoTime();//漏桶的最后消费时间

    private final int capacity;//漏桶的容量

    private final ArrayBlockingQueue<T> queue;//缓存数据的的队列

    public LeakyBucketHandle(int rate, int capacity) {
        this.rate = rate;
        this.capacity = capacity;
        this.queue = new ArrayBlockingQueue<T>(capacity);
    }

    /**
     * Rejects items when full; offer also returns false instead of blocking.
     */
    public boolean acquire(T t) {
        if (queue.size() >= capacity) {
            return false;
        }
        return queue.offer(t);
    }

    public synchronized void consume(CallBackFun<T> callBackFun) throws InterruptedException {
        while (queue.size() > 0) {
            long now = System.nanoTime();
            // The interval is 1e9/rate nanoseconds, so rate 10 gives 100 ms per item.
            if (now - lastTime >= 1000000000L / rate) {
                T temp = queue.poll();
                // Adds one interval for a steady pace, but stays within 1 ms of now, so idle time
                // builds no burst.
                lastTime = Math.max(lastTime + 1000000000L / rate, now - 1000000);
                callBackFun.process(temp);
            } else {
                Thread.sleep(1);
            }
        }

    }
}
