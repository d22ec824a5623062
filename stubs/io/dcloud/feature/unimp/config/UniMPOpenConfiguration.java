/*
 * Stand-in for the uni mini program SDK's open options, which no registry serves; the app sets
 * none.
 */
package io.dcloud.feature.unimp.config;

public class UniMPOpenConfiguration {
}
