/*
 * Holds the leaky bucket's rate and capacity, filled by Spring from properties under the bucket
 * prefix; both default to zero when unset.
 */
package com.dradatro.bucket;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 漏桶的配置
 */
@ConfigurationProperties("bucket")
public class BucketProperties {
    private int rate;//漏桶的流速，每秒通过的数量

    private int capacity;//漏桶的容量

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
