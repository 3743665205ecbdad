/*
 * Declares SettingsEditScope with no constructor parameters, properties or methods of its own.
 */
package com.fenlavel.datastore

class SettingsEditScope
