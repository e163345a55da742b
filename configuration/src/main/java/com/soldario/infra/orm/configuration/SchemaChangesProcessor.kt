/*
 * On every context refresh, hands each Exposed Table registered as a bean to SchemaUtils.create,
 * all inside one transaction from the given template.
 */
package com.soldario.infra.orm.configuration

import org.jetbrains.exposed.sql.SchemaUtils
import org.jetbrains.exposed.sql.Table
import org.springframework.context.ApplicationListener
import org.springframework.context.event.ContextRefreshedEvent
import org.springframework.transaction.support.TransactionTemplate

class SchemaChangesProcessor(private val transactionTemplate: TransactionTemplate, val properties: InfraExposedProperties) :
    ApplicationListener<ContextRefreshedEvent> {
    override fun onApplicationEvent(event: ContextRefreshedEvent) {
        // Tables are found only as beans, so a Table object that no bean method returns gets no
        // table.
        val tables = event.applicationContext.getBeansOfType(Table::class.java).values
        // Exposed needs a current transaction to run DDL, which the template supplies.
        transactionTemplate.execute { SchemaUtils.create(*tables.toTypedArray()) }
    }
}
