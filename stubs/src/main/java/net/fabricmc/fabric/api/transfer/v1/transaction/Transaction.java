// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.transaction.Transaction: nested commit/abort of transfers.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    private final Map<Object, Runnable> restores = new LinkedHashMap<>(), finals = new LinkedHashMap<>();
    private Transaction child;
    private boolean closed;

    private Transaction(Transaction parent) { this.parent = parent; }
    /**
     * Opens a new outer transaction even while another is open; Fabric's openOuter throws in that
     * case and ties the transaction to its thread.
     */
    public static Transaction openOuter() { return new Transaction(null); }

    public Transaction openNested() {
        check();
        return child = new Transaction(this);
    }

    @Override public void snapshot(Object participant, Runnable restore, Runnable onFinalCommit) {
        check();
        restores.putIfAbsent(participant, restore);
        finals.putIfAbsent(participant, onFinalCommit);
    }

    public void commit() { end(true); }
    @Override public void close() { if (!closed) end(false); }

    private void end(boolean commit) {
        check();
        closed = true;
        if (parent != null) parent.child = null;
        if (!commit) {
            List<Runnable> undo = new ArrayList<>(restores.values());
            for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
        } else if (parent != null) {
            restores.forEach(parent.restores::putIfAbsent);
            finals.forEach(parent.finals::putIfAbsent);
        } else finals.values().forEach(Runnable::run);
    }

    private void check() {
        if (closed) throw new IllegalStateException("Transaction is closed");
        if (child != null) throw new IllegalStateException("A nested transaction is open");
    }
}
