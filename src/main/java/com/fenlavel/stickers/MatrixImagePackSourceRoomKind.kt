/*
 * Classifies a room that supplies an image pack as dedicated, regular or unknown.
 */
package com.fenlavel.stickers

enum class MatrixImagePackSourceRoomKind {
  DedicatedImagePack,
  RegularRoom,
  Unknown,
}
