package com.bravero.info_stream_architecture.model;

/**
 * The model of a list's footer row; it carries nothing but its place at the end.
 */
public class FooterModel {
}
