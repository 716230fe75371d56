/*
 * Declares the downloads database as an abstract subtype of BaseDownloadDatabase.
 */
package video.mate.downloader.videomate.downloads.database

import persistence.BaseDownloadDatabase

abstract class DownloadsDatabase : BaseDownloadDatabase()
