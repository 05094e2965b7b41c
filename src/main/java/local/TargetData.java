/*
 * Allocated target: its query, its id, the sequence number at allocation and its purpose.
 */
package local;

import core.Target;

public record TargetData(Target target, int targetId, long sequenceNumber, QueryPurpose purpose) {}
