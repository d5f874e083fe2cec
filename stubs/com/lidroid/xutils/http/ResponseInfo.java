// Stand-in for xUtils 2's ResponseInfo: carries the answer's body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    /**
     * Holds only the body, unlike xUtils, whose ResponseInfo also carries the status code and
     * headers.
     */
    public ResponseInfo(T result) {
        this.result = result;
    }
}
