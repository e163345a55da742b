/*
 * Holds settings bound under the infra.exposed prefix, with showSql off unless configured.
 */
package com.soldario.infra.orm.configuration

import org.springframework.boot.context.properties.ConfigurationProperties

@ConfigurationProperties("infra.exposed")
data class InfraExposedProperties(
    var showSql:Boolean = false
)
