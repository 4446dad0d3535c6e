// Stand-in for the BES OTA SDK (ota): what to upgrade with: the local firmware file.
package ota;

public class OtaTask {

    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
