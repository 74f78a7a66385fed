package unnamed;

/**
 * Has a single method, so a lambda can serve as the quota callback.
 */
public interface QuotaUpdater {

    /**
     * Callback function to set the new quota.
     *
     * @param newQuota The new quota.
     */
    void updateQuota(long newQuota);
}
