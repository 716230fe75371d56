// The day from which FollowUsActivity shows its Play Store card (the same day as its pre-API-26 branch).
package schedule

import java.time.LocalDate

object ReleaseSchedule {
    /**
     * Builds the same fixed day on each call; no clock or time zone is read.
     */
    fun playStoreVisibleFrom(): LocalDate = LocalDate.of(2026, 4, 1)
}
