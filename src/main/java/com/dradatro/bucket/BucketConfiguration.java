/*
 * Registers a LeakyBucketHandle bean only when the property bucket.rate is set, building it from
 * BucketProperties.
 */
package com.dradatro.bucket;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@ConditionalOnProperty("bucket.rate")
@Import(BucketProperties.class)
public class BucketConfiguration {


    @Bean
    public LeakyBucketHandle defaultBucketCreate(BucketProperties bucketProperties) {
      // Rate is items released per second and capacity bounds the queue; a capacity below one
      // makes the queue constructor throw.
      return  new LeakyBucketHandle(bucketProperties.getRate(),bucketProperties.getCapacity());
    }
}
