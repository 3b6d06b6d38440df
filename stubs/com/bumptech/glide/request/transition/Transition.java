package com.bumptech.glide.request.transition;

/**
 * Stand-in for Glide's Transition: how a resource is shown (the stand-in never animates).
 */
public interface Transition<R> {
}
