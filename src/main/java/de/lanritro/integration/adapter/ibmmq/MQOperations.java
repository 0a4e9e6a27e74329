/*
 * Declares send, receive, commit, rollback and count operations, each taking one X4Document and
 * returning an X4Document.
 */
package de.lanritro.integration.adapter.ibmmq;

import de.lanritro.integration.util.x4documents.X4Document;

public interface MQOperations {
    X4Document doSend(X4Document x4Document);

    X4Document doReceive(X4Document x4Document);

    X4Document doCommit(X4Document x4Document);

    X4Document doRollback(X4Document x4Document);

    X4Document doCount(X4Document x4Document);
}
