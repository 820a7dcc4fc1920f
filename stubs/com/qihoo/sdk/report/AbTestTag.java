package com.qihoo.sdk.report;

/** Stand-in for 360 QHStat's AbTestTag (not served): the A/B test group of an event. */
public enum AbTestTag {
    A, B, C, D
}
