/*
 * Empty interface; Hilt_DeactivateAccountFragment casts its generated component to this type when
 * attached.
 */
package im.vector.app.features.settings.account.deactivation;

public interface DeactivateAccountFragment_GeneratedInjector {
}
