/*
 * Decides which component types a test context scans, based on the ExposedTest annotation read
 * once from the test class at construction. When that annotation is absent, hasAnnotation reports
 * false and both filter lists come back empty.
 */
package com.soldario.infra.orm.test

import org.springframework.boot.test.autoconfigure.filter.AnnotationCustomizableTypeExcludeFilter
import org.springframework.context.annotation.ComponentScan
import org.springframework.core.annotation.AnnotatedElementUtils

class ExposedTypeExcludeFilter (testClass: Class<*>)  : AnnotationCustomizableTypeExcludeFilter() {

    private var annotation: ExposedTest? = null

    init {
        annotation= AnnotatedElementUtils.getMergedAnnotation(testClass, ExposedTest::class.java)
    }

    override fun hasAnnotation(): Boolean {
        return annotation != null
    }

    override fun getFilters(type: AnnotationCustomizableTypeExcludeFilter.FilterType?): Array<ComponentScan.Filter> {
        // Only INCLUDE and EXCLUDE are handled; any other value, including null, throws
        // IllegalStateException.
        return  when(type)
        {
            FilterType.INCLUDE -> annotation?.includeFilters ?: arrayOf()
            FilterType.EXCLUDE -> annotation?.excludeFilters ?: arrayOf()
            else -> throw IllegalStateException("Unsupported type $type")
        }
    }

    override fun isUseDefaultFilters(): Boolean {
        // Without the annotation, default filters stay on.
        return annotation?.useDefaultFilters ?: true
    }

    override fun getDefaultIncludes(): Set<Class<*>> {
        return mutableSetOf()
    }

    override fun getComponentIncludes(): Set<Class<*>> {
        return mutableSetOf()
    }
}
