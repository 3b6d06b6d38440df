package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's DiskCacheStrategy: the strategies the app names.
 */
public enum DiskCacheStrategy {
    ALL
}
