/*
 * A single stateless Change2; being a data object, it gets equality and a readable toString.
 */
package com.fenlavel.core.changes

internal data object SkinTone : Change2
