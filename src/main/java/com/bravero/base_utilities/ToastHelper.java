package com.bravero.base_utilities;

/**
 * The name some callers use for {@link ToastUtil}.
 */
public class ToastHelper extends ToastUtil {
    private ToastHelper() {
    }
}
