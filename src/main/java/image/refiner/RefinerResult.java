/*
 * Mutable holder for one refined output: a timestamp, an array of images that each pair SDK
 * metadata with raw bytes, and an array of SDK rectangles. Fields are public and the getters
 * return the stored arrays themselves, so edits made through a getter change this result.
 */
package image.refiner;

import com.galvetec.dravelio.sdk.DraveLioMetaData;
import com.galvetec.dravelio.sdk.RectData;

public class RefinerResult {
    public static class RefinedImage {
        public DraveLioMetaData metaData;
        public byte[] data;

        public DraveLioMetaData getMetaData() {
            return metaData;
        }

        public byte[] getData() {
            return data;
        }

        public void setMetaData(DraveLioMetaData metaData) {
            this.metaData = metaData;
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }

    public long timestamp;
    /**
     * Nothing here ties the length of images to the length of rects.
     */
    public RefinedImage[] images;
    public RectData[] rects;

    public long getTimestamp() {
        return timestamp;
    }

    public RefinedImage[] getImages() {
        return images;
    }

    public RectData[] getRects() {
        return rects;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImages(RefinedImage[] images) {
        this.images = images;
    }

    public void setRects(RectData[] rects) {
        this.rects = rects;
    }
}
