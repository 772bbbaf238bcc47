package app.speedtest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures latency to a host as the time a TCP connect to its HTTPS port takes, count times in a
 * row. Values are in milliseconds; 0 means the round (or, for the average, every round) failed.
 */
public class PingTest extends Thread {
    private static final int PORT = 443;
    private static final int TIMEOUT = 3000;

    private final String host;
    private final int count;
    private volatile double instantPing = 0;
    private volatile double avgPing = 0;
    private volatile boolean finished = false;

    public PingTest(String host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public void run() {
        double total = 0;
        int replies = 0;
        for (int i = 0; i < count; i++) {
            try (Socket socket = new Socket()) {
                InetSocketAddress address = new InetSocketAddress(host, PORT);
                long start = System.nanoTime();
                socket.connect(address, TIMEOUT);
                instantPing = (System.nanoTime() - start) / 1e6;
                total += instantPing;
                replies++;
            } catch (IOException e) {
                instantPing = 0;
            }
        }
        avgPing = replies == 0 ? 0 : total / replies;
        finished = true;
    }

    public double getInstantPing() {
        return instantPing;
    }

    public double getAvgPing() {
        return avgPing;
    }

    public boolean isFinished() {
        return finished;
    }
}
