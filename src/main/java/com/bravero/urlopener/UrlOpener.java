package com.bravero.urlopener;

/**
 * The name some callers use for {@link com.bravero.router.UrlOpener}; it has the same members.
 */
public class UrlOpener extends com.bravero.router.UrlOpener {
    private UrlOpener() {
    }
}
