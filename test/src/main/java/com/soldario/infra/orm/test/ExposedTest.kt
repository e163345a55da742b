/*
 * Declares a test-slice annotation whose context loads only the data-source, Exposed, transaction
 * and ExposedTestAutoConfiguration auto-configurations. Each test runs inside a transaction.
 * ExposedTypeExcludeFilter narrows component scanning, and the annotation's attributes let a test
 * add properties and adjust that scan.
 */
package com.soldario.infra.orm.test

import com.soldario.infra.orm.configuration.InfraExposedAutoConfiguration
import com.soldario.infra.orm.test.configuration.ExposedTestAutoConfiguration
import org.junit.jupiter.api.extension.ExtendWith
import org.springframework.boot.autoconfigure.ImportAutoConfiguration
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration
import org.springframework.boot.autoconfigure.transaction.TransactionAutoConfiguration
import org.springframework.boot.test.autoconfigure.OverrideAutoConfiguration
import org.springframework.boot.test.autoconfigure.filter.TypeExcludeFilters
import org.springframework.context.annotation.ComponentScan
import org.springframework.test.context.BootstrapWith
import org.springframework.test.context.junit.jupiter.SpringExtension
import org.springframework.transaction.annotation.Transactional

@BootstrapWith(ExposedTestContextBootstrapper::class)
@ExtendWith(SpringExtension::class)
@OverrideAutoConfiguration(enabled = false)
@TypeExcludeFilters(ExposedTypeExcludeFilter::class)
@Transactional
@ImportAutoConfiguration(DataSourceAutoConfiguration::class, InfraExposedAutoConfiguration::class,
    TransactionAutoConfiguration::class, ExposedTestAutoConfiguration::class)
/**
 * The tests use properties for extra settings, such as infra.exposed.show-sql, and includeFilters
 * to admit a component the slice would skip.
 */
annotation class ExposedTest(
    val properties: Array<String> = [],
    val useDefaultFilters: Boolean = true,
    val includeFilters: Array<ComponentScan.Filter> = [],
    val excludeFilters: Array<ComponentScan.Filter> = []
)
