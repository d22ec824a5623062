/*
 * Stand-in for an extra item of the uni mini program's capsule menu, which no registry serves; the
 * app adds none.
 */
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {
}
