package com.bravero.service;

/**
 * The name some callers use for {@link com.bravero.router.UrlOpener}; it has the same members.
 */
public class ServiceRouter extends com.bravero.router.UrlOpener {
    private ServiceRouter() {
    }
}
