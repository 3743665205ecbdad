/*
 * Declares UiPlaceholder, a class with no members or parameters.
 */
package com.fenlavel.ui

class UiPlaceholder()
