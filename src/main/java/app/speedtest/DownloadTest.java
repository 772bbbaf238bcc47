/*
 * Runs on its own thread and reads the HTTPS response in 64 KB chunks, passing each running total
 * to update. It leaves the loop at the end of the body or once update reports that MAX_TIME has
 * passed, and then sets finished whether the transfer worked or failed.
 */
package app.speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads one file of SIZE bytes from baseUrl over HTTPS and times the bytes received.
 */
public class DownloadTest extends TransferTest {
    private static final int SIZE = 4 * 1000 * 1000;

    private final String baseUrl;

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
            // The clock starts only after the response stream is open, so connection setup is not
            // counted in the speed.
            long start = System.nanoTime();
            long bytes = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes += read;
                // Example: 1,000,000 bytes after 1 s gives progress max(25, 20) = 25; at 5 s
                // update returns true and the loop stops.
                if (update(bytes, start, SIZE)) {
                    break;
                }
            }
            in.close();
            if (bytes > 0) {
                complete(bytes, start);
            }
        } catch (IOException e) {
            // A failed connect or read leaves a final speed of 0.
            finalSpeed = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            finished = true;
        }
    }
}
