/*
 * Runs one throwaway Gradle build before the tests and keeps its merged output. The build applies
 * the locally compiled plugin classes and the nebula lint plugin. Each test then checks one effect
 * of that single run.
 */
package com.cyvevia.plugins

import org.junit.BeforeClass
import org.junit.Test

class PluginsTest {
    static File dir
    static String output

    @BeforeClass
    static void runGradle() {
        // Removes buildscript files left in /content by earlier runs, so the dump check can't pass
        // on a stale file.
        new File('/content').listFiles().findAll { it.name.startsWith('buildscript') }*.delete()
        dir = File.createTempDir()
        new File(dir, 'build.gradle').text = """
buildscript {
    repositories { mavenLocal() }
    dependencies {
        classpath files('${new File('target/classes').absolutePath}')
        classpath 'com.netflix.nebula:gradle-lint-plugin:9.3.4'
    }
}
apply plugin: 'java'
apply plugin: 'com.cyvevia.gradle-lint'
apply plugin: 'com.cyvevia.configuration-environment'
gradleLint.rules = ['apply-rules']
gradleLint.reportFormat = 'html'
"""
        def process = new ProcessBuilder('gradle', '--offline', '-q', '-p', dir.path,
            'lintGradle', 'generateGradleLintReport', 'configurationEnvironment').redirectErrorStream(true).start()
        // Reading the stream before waitFor keeps a full pipe from stalling the process. Merged
        // stderr makes the assert message show failures.
        output = process.inputStream.text
        assert process.waitFor() == 0 : output
    }

    @Test
    void printsConfigurationHierarchy() {
        // Matches "implementation", whitespace, then "\_ compile", so compile is printed under
        // implementation.
        assert output =~ /implementation\s+\\_ compile/
    }

    @Test
    void ruleDumpsBuildscriptDependencies() {
        assert new File('/content/buildscript-dep-deps.txt').text.contains('com.netflix.nebula:gradle-lint-plugin')
    }

    @Test
    void writesOnlyReportOfReportFormat() {
        def reports = new File(dir, 'build/reports/gradleLint')
        assert new File(reports, "${dir.name}.html").exists()
        // Only html was requested, so the txt and xml reports must be absent.
        assert !new File(reports, "${dir.name}.txt").exists() && !new File(reports, "${dir.name}.xml").exists()
    }
}
