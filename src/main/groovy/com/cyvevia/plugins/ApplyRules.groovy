/*
 * A Nebula lint rule whose visitors append text dumps of the buildscript block and of each
 * buildscript dependency they visit to files under /content, reporting no violations.
 */
package com.cyvevia.plugins

import com.netflix.nebula.lint.rule.GradleDependency
import com.netflix.nebula.lint.rule.GradleLintRule

import org.codehaus.groovy.ast.expr.MethodCallExpression

class ApplyRules extends GradleLintRule {
    String description = 'Applies all basic dependencies for a multi-module RAG project'

    @Override
    void visitBuildScriptDependency(MethodCallExpression call, String conf, GradleDependency dep) {
        def callFile = new File("/content/buildscript-dep-call.txt")
        // The << operator appends to the file and creates it if absent, so each visit adds an
        // entry followed by a blank line.
        callFile << "${call.toString()}\n\n"

        def confFile = new File("/content/buildscript-dep-conf.txt")
        confFile << "${conf}\n\n"

        def depsFile = new File("/content/buildscript-dep-deps.txt")
        // Only group and name are written; the version is not.
        depsFile << "${dep.group}:${dep.name}\n\n"
    }

    @Override
    void visitBuildscript(MethodCallExpression call) {
        def buildscriptFile = new File("/content/buildscript.txt")
        // This records the receiver expression of the buildscript call, not its closure.
        buildscriptFile << "${call.objectExpression.toString()}\n\n"
    }
}
