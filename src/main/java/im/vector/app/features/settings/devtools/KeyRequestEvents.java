/*
 * Abstract VectorViewEvents base for key request events; SaveAudit extends it.
 */
package im.vector.app.features.settings.devtools;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class KeyRequestEvents implements VectorViewEvents {
}
