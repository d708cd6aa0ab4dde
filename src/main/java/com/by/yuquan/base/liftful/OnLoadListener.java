package com.by.yuquan.base.liftful;

/**
 * Answer of a service call: success when the server's code is 0, fail otherwise.
 */
public interface OnLoadListener<T> {
    void success(T t);

    void fail(T t);
}
