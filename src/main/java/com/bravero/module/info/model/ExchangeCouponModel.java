package com.bravero.module.info.model;

/**
 * Answer of /Coupon/exchange.
 */
public class ExchangeCouponModel {
}
