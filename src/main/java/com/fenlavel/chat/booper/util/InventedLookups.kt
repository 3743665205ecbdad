package com.fenlavel.chat.booper.util

import contactlookup.ContactBridgeLookupEntity

/** Invented copies made of each real lookup for the lookup perf test. */
private const val INVENTED_PER_LOOKUP = 100

/**
 * The lookup perf test's rows: the real lookups, then invented copies of each under made-up
 * identifiers, so the lookup tables fill as a large address book would.
 */
fun inventNewLookups(lookups: List<ContactBridgeLookupEntity>): List<ContactBridgeLookupEntity> =
    lookups + lookups.flatMap { lookup ->
        (1..INVENTED_PER_LOOKUP).map { i -> lookup.copy(matchedIdentifier = "${lookup.matchedIdentifier}-blinv-$i") }
    }
