/*
 * An immutable pairing of the owner that takes a task and the kind that selects it.
 */
package app.session;

/** A task for an adapter owner; kind tells the uses apart. */
public final class OwnerTask {
    public final AdapterOwner owner;
    public final int kind;

    public OwnerTask(AdapterOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
