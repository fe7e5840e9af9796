/*
 * Callback that receives each item drained from the leaky bucket.
 */
package com.dradatro.bucket;

/**
 * 消费回调
 */
@FunctionalInterface
public interface CallBackFun<E> {
    void process(E e);
}
