// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext: an open transaction.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    void snapshot(Object participant, Runnable restore, Runnable onFinalCommit);
}
