/*
 * Hands out fixed-size byte buffers and takes them back, keeping free ones in a stack array so
 * obtain reuses the most recently recycled buffer before allocating a new one. The counters are
 * shared state guarded by synchronized methods: obtain raises allocatedCount, recycle lowers it,
 * and trim drops free buffers beyond what targetSize calls for.
 */
package playback;

import source.Node;

import java.util.Arrays;

import util.NumberUtil;

public final class BufferPool {

    public final int bufferSize;
    public final boolean allowRecycling;

    public int allocatedCount;
    public int availableCount;
    public int targetSize;
    public Allocation[] pool;

    public BufferPool() {
        this.pool = new Allocation[100];
        this.allowRecycling = true;
        this.bufferSize = 65536;
        this.availableCount = 0;
    }

    /**
     * The pool array doubles once allocatedCount passes its length, so it has room for every
     * outstanding buffer when they all come back.
     */
    public final synchronized Allocation obtain() {
        allocatedCount++;
        Allocation buffer;
        if (availableCount > 0) {
            buffer = pool[availableCount - 1];
            availableCount--;
            pool[availableCount] = null;
        } else {
            buffer = new Allocation(0, new byte[bufferSize]);

            if (allocatedCount > pool.length) {
                pool = Arrays.copyOf(pool, pool.length * 2);
            }
        }
        return buffer;
    }

    /**
     * Pushes each node's data onto the free stack, following next from currentNode, then wakes
     * threads waiting on this pool.
     */
    public final synchronized void recycle(Node currentNode) {
        for (Node node = currentNode; node != null; node = (Node) node.next) {
            pool[(availableCount++)] = (Allocation) node.data;
            allocatedCount -= 1;
            // The chain ends at the first following node without data
            if (node.next != null && (Allocation) ((Node) node.next).data == null) {
                break;
            }
        }
        notifyAll();
    }

    public final synchronized void setTargetSize(int newSize) {
        boolean hasShrunk = newSize < targetSize;
        targetSize = newSize;
        if (hasShrunk) {
            trim();
        }
    }

    public final synchronized void trim() {
        // Free buffers to keep are the count divideRoundingUp gives for targetSize minus those in
        // use, floored at zero; e.g. 4 minus 1 keeps 3 of 5 free, clearing slots 3 and 4.
        int targetAllocations = Math.max(0, NumberUtil.divideRoundingUp(targetSize, bufferSize) - allocatedCount);
        if (targetAllocations >= availableCount) {
            return;
        }
        Arrays.fill(pool, targetAllocations, availableCount, null);
        availableCount = targetAllocations;
    }
}
