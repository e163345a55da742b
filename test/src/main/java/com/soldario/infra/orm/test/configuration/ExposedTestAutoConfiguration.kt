/*
 * Registers a SchemaChangesProcessor for tests, built from the transaction template and
 * InfraExposedProperties. Running after InfraExposedAutoConfiguration lets the bean conditions see
 * what that configuration has already defined.
 */
package com.soldario.infra.orm.test.configuration

import com.soldario.infra.orm.configuration.InfraExposedAutoConfiguration
import com.soldario.infra.orm.configuration.InfraExposedProperties
import com.soldario.infra.orm.configuration.SchemaChangesProcessor
import org.springframework.boot.autoconfigure.AutoConfigureAfter
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.transaction.support.TransactionTemplate

@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(InfraExposedAutoConfiguration::class)
class ExposedTestAutoConfiguration {
    /**
     * Created only when no SchemaChangesProcessor exists yet and an InfraExposedProperties bean is
     * present, so a processor defined elsewhere takes precedence.
     */
    @Bean
    @ConditionalOnMissingBean(SchemaChangesProcessor::class)
    @ConditionalOnBean(InfraExposedProperties::class)
    fun schemaCreationProcessor(transactionTemplate: TransactionTemplate, properties: InfraExposedProperties): SchemaChangesProcessor {
        return SchemaChangesProcessor(transactionTemplate, properties)
    }
}
