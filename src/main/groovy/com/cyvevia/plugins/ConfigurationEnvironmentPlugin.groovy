/*
 * Exposes Nebula's configuration environment plugin under this package, adding no members.
 */
package com.cyvevia.plugins

class ConfigurationEnvironmentPlugin extends com.netflix.nebula.config.plugin.ConfigurationEnvironmentPlugin {

}
