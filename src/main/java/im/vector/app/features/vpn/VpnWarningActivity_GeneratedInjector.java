/*
 * Empty interface: with no members, it serves only as a type name.
 */
package im.vector.app.features.vpn;

public interface VpnWarningActivity_GeneratedInjector {
}
