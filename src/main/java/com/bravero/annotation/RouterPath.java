package com.bravero.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static handler {@code (Context, Bundle)} of a btime://v1 path such as "/goto/webview".
 * The handler returns nothing, a String (a script for the calling web page) or an Observable of one.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RouterPath {
    String value() default "";

    String path() default "";
}
