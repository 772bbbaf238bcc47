package app.speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads one file of SIZE bytes from baseUrl over HTTPS and times the bytes received, stopping
 * after MAX_TIME ms. Speeds are in megabytes (10^6 bytes) per second; a failed transfer leaves the
 * final speed at 0.
 */
public class DownloadTest extends Thread {
    private static final int SIZE = 4 * 1000 * 1000;
    private static final long MAX_TIME = 5000;
    private static final int TIMEOUT = 5000;

    private final String baseUrl;
    private volatile double instantSpeed = 0;
    private volatile double finalSpeed = 0;
    private volatile int progress = 0;
    private volatile boolean finished = false;

    public DownloadTest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(baseUrl + "SpeedTestFile?size=" + SIZE).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[64 * 1024];
            long start = System.nanoTime();
            long bytes = 0;
            double seconds = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes += read;
                seconds = (System.nanoTime() - start) / 1e9;
                instantSpeed = bytes / seconds / 1e6;
                progress = (int) Math.min(100, Math.max(bytes * 100 / SIZE, seconds * 100000 / MAX_TIME));
                if (seconds * 1000 >= MAX_TIME) {
                    break;
                }
            }
            in.close();
            if (bytes > 0) {
                finalSpeed = bytes / seconds / 1e6;
                progress = 100;
            }
        } catch (IOException e) {
            finalSpeed = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            finished = true;
        }
    }

    public double getInstantSpeed() {
        return instantSpeed;
    }

    public double getFinalSpeed() {
        return finalSpeed;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return finished;
    }
}
