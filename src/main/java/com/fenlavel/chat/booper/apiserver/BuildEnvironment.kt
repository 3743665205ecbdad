/*
 * Defines a closed set of three build environments, each holding a fixed lowercase string in
 * value.
 */
package com.fenlavel.chat.booper.apiserver

public sealed class BuildEnvironment(public val value: String) {
    public data object Production : BuildEnvironment("production")

    public data object Alpha : BuildEnvironment("alpha")

    public data object Internal : BuildEnvironment("internal")
}
