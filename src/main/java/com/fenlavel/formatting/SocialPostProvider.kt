/*
 * Names the social sites whose post links the parser recognizes.
 */
package com.fenlavel.formatting

enum class SocialPostProvider {
    INSTAGRAM,
    X,
    TWITTER,
}
