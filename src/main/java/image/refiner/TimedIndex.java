/*
 * Pairs an int index with a long timestamp in public mutable fields.
 */
package image.refiner;

public class TimedIndex {
    public int index;
    public long timestamp;

    public TimedIndex(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }
}
