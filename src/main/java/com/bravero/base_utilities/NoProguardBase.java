package com.bravero.base_utilities;

/**
 * Marks classes whose names must survive shrinking (they are reached by reflection or from web
 * pages).
 */
public class NoProguardBase {
}
