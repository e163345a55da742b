/*
 * Adds a property source named exposed-test-config that turns on infra.exposed.show-sql while the
 * environment is being prepared.
 */
package com.soldario.infra.orm.test.configuration

import org.springframework.boot.SpringApplication
import org.springframework.boot.env.EnvironmentPostProcessor
import org.springframework.core.env.ConfigurableEnvironment
import org.springframework.core.env.MapPropertySource

internal class ExposedTestEnvProcessor : EnvironmentPostProcessor{
    override fun postProcessEnvironment(environment: ConfigurableEnvironment, application: SpringApplication) {

        val config = mapOf<String, Any>("infra.exposed.show-sql" to true)
        val propertySource = MapPropertySource("exposed-test-config", config)
        // It is appended last, so it has the lowest precedence and any other source that sets
        // show-sql overrides it.
        environment.propertySources.addLast(propertySource)
    }
}
