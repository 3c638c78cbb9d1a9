/*
 * Declares a class with no members in the glide utilities package.
 */
package com.zalvevio.utils.glide;

public class GlideImgManager {
}
