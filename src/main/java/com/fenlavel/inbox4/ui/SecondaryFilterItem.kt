/*
 * Marker interface with no members, which SecondaryFilterEntry implements.
 */
package com.fenlavel.inbox4.ui

interface SecondaryFilterItem
