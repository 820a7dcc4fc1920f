/*
 * Two constants that tell common pages apart from template pages.
 */
package com.bravero.module.info.browser;

public enum TemplateType {
    COMMON, TEMPLATE
}
