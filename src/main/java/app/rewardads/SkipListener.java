package app.rewardads;

/**
 * Told when the splash-ad step is over and the next page may open.
 */
public interface SkipListener {
    void skipNextPager();
}
