/*
 * Extends Nebula's lint plugin with a report task whose reports are each enabled only when they
 * match the extension's reportFormat.
 */
package com.cyvevia.plugins

import com.netflix.nebula.lint.plugin.GradleLintExtension
import com.netflix.nebula.lint.plugin.GradleLintReportTask

import org.gradle.BuildAdapter
import org.gradle.api.Project
import org.gradle.api.execution.TaskExecutionGraphListener

class GradleLintPlugin extends com.netflix.nebula.lint.plugin.GradleLintPlugin {

    @Override
    void apply(Project project) {
        super.apply(project)
        project.tasks.remove(project.tasks.findByName('generateGradleLintReport'))
        configureReportTask(project, project.extensions.getByType(GradleLintExtension))
    }

    private void configureReportTask(final Project project, final GradleLintExtension extension) {
        // Gradle's create throws if a task with this name already exists.
        final task = project.tasks.create('generateGradleLintReport', GradleLintReportTask)

        task.reports.all { report ->
            report.conventionMapping.with {
                // Convention-mapping closures are evaluated lazily, so reportFormat is read after
                // the build script has set it.
                enabled = { report.name == extension.reportFormat }
                // For example, project app with format text writes reports/gradleLint/app.txt, and
                // html writes app.html.
                destination = { new File(project.buildDir, "reports/gradleLint/${project.name}.${report.name == 'text' ? 'txt' : report.name}") }
            }
        }
    }

    private static abstract class LintListener extends BuildAdapter implements TaskExecutionGraphListener {
    }
}
