// Stand-in for xUtils 2's HttpException: why a request failed (an error status or an I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * Carries no status code, unlike xUtils, whose HttpException offers getExceptionCode().
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
