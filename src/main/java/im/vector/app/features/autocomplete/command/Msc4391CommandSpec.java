/*
 * Holds one command's description in final fields: its name, aliases, parameter schemas,
 * description text, tail parameter and source user id. equals, hashCode and toString cover all six
 * fields, so instances compare by value.
 */
package im.vector.app.features.autocomplete.command;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Msc4391CommandSpec {
    public final List<String> aliases;
    public final String command;
    public final Msc4391ExtensibleText description;
    public final List<Msc4391CommandParameterSchema> parameters;
    public final String sourceUserId;
    public final String tailParameter;

    /**
     * Only parameters is checked for null here; a null parameters list throws at construction.
     */
    public Msc4391CommandSpec(String command, List<String> aliases, List<Msc4391CommandParameterSchema> parameters, Msc4391ExtensibleText description, String tailParameter, String sourceUserId) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.command = command;
        this.aliases = aliases;
        this.parameters = parameters;
        this.description = description;
        this.tailParameter = tailParameter;
        this.sourceUserId = sourceUserId;
    }

    /**
     * Folds the fields in constructor order with a multiplier of 31, null fields adding 0 and int
     * overflow wrapping. With command hash c, parameters hash p and the rest null, the result is
     * (c*961 + p)*29791, that is c*31^5 + p*31^3.
     */
    public int hashCode() {
        int hashCode = this.command.hashCode() * 31;
        List<String> aliases = this.aliases;
        int hashCode2 = (hashCode + (aliases == null ? 0 : aliases.hashCode())) * 31;
        int hashCodeM = (hashCode2 + this.parameters.hashCode()) * 31;
        Msc4391ExtensibleText description = this.description;
        int hashCode3 = (hashCodeM + (description == null ? 0 : description.hashCode())) * 31;
        String tailParameter = this.tailParameter;
        int hashCode4 = (hashCode3 + (tailParameter == null ? 0 : tailParameter.hashCode())) * 31;
        String sourceUserId = this.sourceUserId;
        return hashCode4 + (sourceUserId != null ? sourceUserId.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Msc4391CommandSpec(command=").append(this.command).append(", aliases=").append(this.aliases).append(", parameters=");
        builder.append(this.parameters);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", tailParameter=");
        return builder.append(this.tailParameter).append(", sourceUserId=").append(this.sourceUserId).append(")").toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Msc4391CommandSpec)) {
            return false;
        }
        Msc4391CommandSpec other = (Msc4391CommandSpec) obj;
        // Compares the same six fields as hashCode with null-aware equality, so equal instances
        // hash alike; the list fields are compared element by element through List.equals.
        return Intrinsics.areEqual(this.command, other.command) && Intrinsics.areEqual(this.aliases, other.aliases) && Intrinsics.areEqual(this.parameters, other.parameters) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.tailParameter, other.tailParameter) && Intrinsics.areEqual(this.sourceUserId, other.sourceUserId);
    }
}
