package app.rewardads;

/**
 * Process-wide flags.
 */
public class AppFlags {
    /**
     * Set when SplashActivity starts.
     */
    public static boolean fromSplash;
}
