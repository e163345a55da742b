/*
 * Exercises the ExposedTest slice with TestApp's Users table. The first class checks inserts, SQL
 * output, component filtering and rollback. The second sets show-sql off and supplies its own
 * SchemaChangesProcessor.
 */
package com.soldario.infra.orm.test

import com.soldario.infra.orm.configuration.*
import org.assertj.core.api.Assertions.assertThat
import org.jetbrains.exposed.sql.*
import org.junit.jupiter.api.*
import org.junit.jupiter.api.extension.ExtendWith
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.test.context.TestConfiguration
import org.springframework.boot.test.system.*
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.*
import org.springframework.stereotype.Component
import org.springframework.test.context.transaction.AfterTransaction
import org.springframework.transaction.support.TransactionTemplate

object Users : Table() {
    val name = varchar("name", 20)
}

/**
 * The users bean makes Users visible to getBeansOfType(Table), so a SchemaChangesProcessor creates
 * it on refresh.
 */
@SpringBootApplication(proxyBeanMethods = false)
class TestApp {
    @Bean
    fun users() = Users
}

@Component
class Included

@Component
class Skipped

@ExposedTest(includeFilters = [ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = [Included::class])])
@ExtendWith(OutputCaptureExtension::class)
class ExposedTestTest(@Autowired val context: ApplicationContext, @Autowired val template: TransactionTemplate) {
    @Test
    fun `runs Exposed on created tables, loads filtered components, prints SQL`(output: CapturedOutput) {
        Users.insert { it[name] = "a" }
        assertThat(output).contains("INSERT")
        // getBean throws if Included has no bean, so this confirms the include filter admitted it.
        // Skipped has no filter and must be absent.
        context.getBean(Included::class.java)
        assertThat(context.getBeanNamesForType(Skipped::class.java)).isEmpty()
    }

    /**
     * Runs after the test's transaction ends. Counting zero rows in a fresh template transaction
     * shows the insert was rolled back.
     */
    @AfterTransaction
    fun rolledBack() {
        assertThat(template.execute { Users.selectAll().count() }!!).isZero()
    }
}

@ExposedTest(properties = ["infra.exposed.show-sql=false"])
@ExtendWith(OutputCaptureExtension::class)
class ExposedTestPropertiesTest(@Autowired val context: ApplicationContext) {
    @TestConfiguration(proxyBeanMethods = false)
    open class Config {
        /**
         * Built with default properties, and expected to be the only SchemaChangesProcessor bean
         * in this context.
         */
        @Bean
        fun ownProcessor(template: TransactionTemplate) = SchemaChangesProcessor(template, InfraExposedProperties())
    }

    @Test
    fun `properties turn show-sql off, own processor replaces the slice's`(output: CapturedOutput) {
        Users.insert { it[name] = "b" }
        // With show-sql false, no INSERT statement reaches the captured output.
        assertThat(output).doesNotContain("INSERT")
        assertThat(context.getBeansOfType(SchemaChangesProcessor::class.java).keys).containsExactly("ownProcessor")
    }
}
