// The other version's loading screen, which MainActivity opens with the link in "url"; the first
// commit has no more of it than its name, so it opens empty.
package video.mate.downloader.videomate.activities

import base.HostActivity

class LoadingActivity : HostActivity()
