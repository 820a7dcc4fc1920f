package com.bravero.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page, fragment, service (or service interface) and a holder of {@link RouterPath} handlers
 * that the router may open. The (module, page) names live in com.bravero.router.RouteTable.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterExport {
}
