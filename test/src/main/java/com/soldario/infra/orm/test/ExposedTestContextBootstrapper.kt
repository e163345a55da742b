/*
 * Feeds the properties of the ExposedTest annotation found on the test class into the Spring Boot
 * test context.
 */
package com.soldario.infra.orm.test

import org.springframework.boot.test.context.SpringBootTestContextBootstrapper
import org.springframework.core.annotation.AnnotatedElementUtils

class ExposedTestContextBootstrapper : SpringBootTestContextBootstrapper(){

    override fun getProperties(testClass: Class<*>?): Array<String> {
        // The merged lookup also finds ExposedTest when it is used as a meta-annotation.
        val annotation = AnnotatedElementUtils.getMergedAnnotation(testClass!!, ExposedTest::class.java)
        return (annotation?.properties ?: arrayOf())
    }
}
