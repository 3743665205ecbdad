package com.fenlavel.database.persistent.bridges

/** A bridge account's profile (the profile_ columns); the class carries the name Profile. */
typealias ProfileData = Profile
