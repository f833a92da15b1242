package com.awxkee.jxlcoder;

/** Stand-in for the JPEG XL coder library's option of the same name (see {@link JxlAnimatedImage}). */
public enum PreferredColorConfig {
    DEFAULT
}
