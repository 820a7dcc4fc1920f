package com.bravero.module.info.model;

/**
 * Answer of /channel/like: carries nothing the app reads.
 */
public class ChannelLikeFollowModel {
}
