/*
 * Holds mutable client settings: an id, a secret and an enabled flag.
 */
package com.soldario.infra.oauth2.configuration

/**
 * Each instance built without an explicit secret gets a new random UUID string.
 */
data class DefaultClient(
    var clientId:String = "app",
    var secret:String = "${java.util.UUID.randomUUID()}",
    var enabled:Boolean = true
)
