package screens

/** An action on one download, given its id (a `(String) -> Unit`). */
interface DownloadIdAction : (String) -> Unit
