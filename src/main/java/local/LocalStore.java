/*
 * In-memory parts used to allocate a query target: an id generator, a persistence layer whose
 * reference delegate holds the current sequence number, and a cache of TargetData by target id.
 * AllocationHolder carries the chosen id and data back to the caller.
 */
package local;

import java.util.HashMap;
import java.util.Map;

public final class LocalStore {
    public final TargetIdGenerator targetIdGenerator = new TargetIdGenerator();
    public final Persistence persistence = new Persistence();
    public final TargetCache targetCache = new TargetCache();

    public static final class AllocationHolder {
        public int targetId;
        public TargetData targetData;
    }

    public static final class TargetIdGenerator {
        private int lastId;

        /**
         * Adds two before returning, so ids run 2, 4, 6 and stay even; after enough calls the int
         * wraps to negative.
         */
        public int nextId() { return lastId += 2; }
    }

    public static final class Persistence {
        private final ReferenceDelegate referenceDelegate = new ReferenceDelegate();

        public ReferenceDelegate getReferenceDelegate() { return referenceDelegate; }
    }

    public static final class ReferenceDelegate {
        public long currentSequenceNumber;

        public long getCurrentSequenceNumber() { return currentSequenceNumber; }
    }

    public static final class TargetCache {
        public final Map<Integer, TargetData> targets = new HashMap<>();

        /**
         * A second TargetData with the same id replaces the first.
         */
        public void addTargetData(TargetData data) { targets.put(data.targetId(), data); }
    }
}
