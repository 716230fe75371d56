package session

/** Library name of the player screen's controller: MediaController (y3.y_2). */
typealias MediaPlayer = y3.y_2
