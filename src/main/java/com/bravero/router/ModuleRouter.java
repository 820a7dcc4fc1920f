package com.bravero.router;

/**
 * The name some callers use for {@link UrlOpener}; it has the same members.
 */
public class ModuleRouter extends UrlOpener {
    private ModuleRouter() {
    }
}
