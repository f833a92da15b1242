package im.vector.app.core.vpn

/**
 * Marks the activities that stay usable while the VPN gate is closed, such as the warning itself.
 */
interface VpnGateExemptActivity
