/*
 * Binds the client prefix from a two-entry map and checks that only those keys change, while the
 * secret differs from a freshly constructed DefaultClient's.
 */
package com.soldario.infra.oauth2.configuration

import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.springframework.boot.context.properties.bind.Binder
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource

class DefaultClientTest {
    @Test
    fun `binds what is set, keeps the other defaults`() {
        val source = MapConfigurationPropertySource(mapOf("client.client-id" to "web", "client.enabled" to "false"))
        Binder(source).bind("client", DefaultClient::class.java).get().let {
            // Reusing it.secret keeps the secret out of the first comparison. The second
            // comparison fails only if the bound secret equals the one a new DefaultClient gets.
            assertThat(it).isEqualTo(DefaultClient("web", it.secret, false)).isNotEqualTo(DefaultClient("web", enabled = false))
        }
    }
}
