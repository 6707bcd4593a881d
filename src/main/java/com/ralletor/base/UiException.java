/*
 * Unchecked exception that UI-layer code throws when it cannot set itself up.
 */
package com.ralletor.base;

/**
 * <p>描述：Ui层异常</p>
 */
public class UiException extends RuntimeException {

    public UiException(String detailMessage) {
        super(detailMessage);
    }
}
