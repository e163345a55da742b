/*
 * Registers Exposed's Spring transaction manager on the application's DataSource. Whether it logs
 * SQL comes from the bound infra.exposed properties.
 */
package com.soldario.infra.orm.configuration

import org.jetbrains.exposed.spring.SpringTransactionManager
import org.springframework.boot.autoconfigure.AutoConfiguration
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration
import org.springframework.boot.autoconfigure.transaction.TransactionAutoConfiguration
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import javax.sql.DataSource

/**
 * Runs after DataSourceAutoConfiguration so a DataSource bean exists. Runs before
 * TransactionAutoConfiguration so the transaction setup done there sees this manager.
 */
@AutoConfiguration(after = [DataSourceAutoConfiguration::class], before = [TransactionAutoConfiguration::class])
@EnableConfigurationProperties(InfraExposedProperties::class)
class InfraExposedAutoConfiguration {
    /**
     * showSql defaults to false, so SQL is printed only when infra.exposed.show-sql is set to
     * true.
     */
    @Bean
    fun springTransactionManager(dataSource: DataSource, properties: InfraExposedProperties) =
        SpringTransactionManager(dataSource, showSql = properties.showSql)
}
