package com.awxkee.jxlcoder

/** Stand-in for the JPEG XL coder library's option of the same name (see [JxlAnimatedImage]). */
enum class PreferredColorConfig {
    DEFAULT,
}
