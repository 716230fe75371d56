package session

/** Library names of the player screen's controller: MediaController (y3.y_2), SessionToken, and its connection future. */
typealias MediaPlayer = y3.y_2
typealias SessionControllerFuture = androidx.media3.session.SessionToken
typealias ByteArrayResource = l9.p_2<y3.y_2>
