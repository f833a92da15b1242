/*
 * A deactivate-account action that carries a single flag saying whether all data should be erased.
 * toString, equals and hashCode all depend only on that flag, so two instances built with the same
 * flag are interchangeable as keys or in comparisons.
 */
package im.vector.app.features.settings.account.deactivation;


public final class DeactivateAccountAction$DeactivateAccount extends DeactivateAccountAction {
    public final boolean eraseAllData;

    public DeactivateAccountAction$DeactivateAccount(boolean eraseAllData) {
        this.eraseAllData = eraseAllData;
    }

    @Override
    public final String toString() {
        return "DeactivateAccount(eraseAllData=" + eraseAllData + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null and for other action subclasses, so those never compare
        // equal.
        if (!(o instanceof DeactivateAccountAction$DeactivateAccount)) {
            return false;
        }
        DeactivateAccountAction$DeactivateAccount account = (DeactivateAccountAction$DeactivateAccount) o;
        return eraseAllData == account.eraseAllData;
    }

    /**
     * This agrees with equals: new DeactivateAccount(true) and another DeactivateAccount(true) are
     * equal and both hash to 1231.
     */
    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode
        if (eraseAllData) {
            return 1231;
        }
        return 1237;
    }
}
