package com.by.yuquan.base.liftful;

/**
 * A screen that can tell whether it is still there to take an answer.
 */
public interface Lifeful {
    boolean isAlive();
}
