package com.fenlavel.android.messageformat

// 内联图片的来源、尺寸与说明文字
data class InlineImageInfo(
    val uri: String,
    val isEmote: Boolean,
    val width: Int?,
    val height: Int?,
    val title: String?,
    val alt: String?,
)
