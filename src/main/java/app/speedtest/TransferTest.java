package app.speedtest;

/**
 * What the download and upload tests share: the figures that HomeFragment reads while a transfer
 * runs. Speeds are in megabytes (10^6 bytes) per second; a failed transfer leaves the final speed
 * at 0. A transfer stops after MAX_TIME ms.
 */
public abstract class TransferTest extends Thread {
    public static final long MAX_TIME = 5000;
    public static final int TIMEOUT = 5000;

    public volatile double instantSpeed = 0;
    public volatile double finalSpeed = 0;
    public volatile int progress = 0;
    public volatile boolean finished = false;

    /**
     * Records bytes of size moved since start (System.nanoTime) and tells whether MAX_TIME has
     * passed.
     */
    public boolean update(long bytes, long start, int size) {
        double seconds = (System.nanoTime() - start) / 1e9;
        instantSpeed = bytes / seconds / 1e6;
        progress = (int) Math.min(100, Math.max(bytes * 100 / size, seconds * 100000 / MAX_TIME));
        return seconds * 1000 >= MAX_TIME;
    }

    /**
     * The transfer of bytes since start went through.
     */
    public void complete(long bytes, long start) {
        finalSpeed = bytes / ((System.nanoTime() - start) / 1e9) / 1e6;
        progress = 100;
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
