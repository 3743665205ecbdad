/*
 * Enumerates five attachment kinds; their declaration order fixes each ordinal.
 */
package com.fenlavel.compose.search.model

enum class AttachmentType {
    Image,
    Video,
    File,
    Location,
    Link,
}
